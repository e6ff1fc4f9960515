/**
 * Endless thread loop that sleeps 30 ms between passes and stamps lastRunTime on each one. A gap
 * of more than 1500 ms since the previous pass sets pauseRequested. If
 * GameCanvas2.isFocused(owner) is then false, the loop calls canvas.hideNotify and sets
 * pausedNotified. On the following pass it clears that flag and calls canvas.showNotify.
 */
public final class GameCanvas extends Thread
{
    public GameCanvas2 canvas;
    public long lastRunTime;
    public boolean pausedNotified;
    public boolean pauseRequested;
    private final GameCanvas2 owner;


    public GameCanvas(GameCanvas2 ownerCanvas, GameCanvas2 targetCanvas)
    {
        owner = ownerCanvas;
        lastRunTime = System.currentTimeMillis();
        pausedNotified = false;
        pauseRequested = false;
        canvas = targetCanvas;
    }


    public final void run()
    {
        while(true)
        {
            if(System.currentTimeMillis() - lastRunTime > 1500L) pauseRequested = true;
            if(pausedNotified)
            {
                pausedNotified = false;
                canvas.showNotify();
            }
            else if(pauseRequested)
            {
                if(!GameCanvas2.isFocused(owner))
                {
                    pausedNotified = true;
                    canvas.hideNotify();
                }
                pauseRequested = false;
            }
            lastRunTime = System.currentTimeMillis();
            try
            {
                sleep(30L);
            }
            catch(Exception exception) {}
        }
    }
}
