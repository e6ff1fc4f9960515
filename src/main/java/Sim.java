/*
 * MIDlet entry point that builds the GameCanvas2 and reads application properties into static
 * settings: cheats, more-games mode and URL, language, an English-default flag and the ESRB
 * rating. The first startApp starts the game, shows the canvas and runs it on its own thread, and
 * later calls resume it. pauseApp pauses the game and destroyApp stops it; both release resources
 * when gameState is nonzero, and destroyApp also saves state first.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public final class Sim extends MIDlet
{
    public static GameCanvas2 game;
    public static Display display;
    private static Thread gameThread;

    public static boolean englishDefault;

    public static boolean esrbRated;

    /**
     * These non-final statics serve as the values of moreGamesMode, and any unrecognised
     * MoreGames_Impl value leaves the mode at moreGamesOff.
     */
    public static int moreGamesOff = 0;
    public static int moreGamesWap = 1;
    public static int moreGamesStatic = 2;
    public static int moreGamesStaticUrl = 3;
    public static int moreGamesMode;

    public static String moreGamesUrl;

    public static boolean started = false;

    /**
     * Stays 0 unless a language property sets 1 to 5 for en, fr, it, gr or sp.
     */
    public static int language;

    public static boolean cheatsEnabled = false;


    public Sim()
    {
        game = new GameCanvas2(this);
        display = Display.getDisplay(this);

        String value;
        // Only the exact lower-case string "true" turns cheats on.
        if((value = getAppProperty("CHEATS_ENABLED")) != null && value.equals("true"))
        {
            cheatsEnabled = true;
        }

        moreGamesMode = moreGamesOff;
        if((value = getAppProperty("MoreGames_Impl")) != null)
        {
            value = value.toLowerCase();
            if(value.equals("static"))
            {
                moreGamesMode = moreGamesStatic;
            }
            else if(value.equals("static_with_url"))
            {
                moreGamesMode = moreGamesStaticUrl;
                moreGamesUrl = null;
            }
            else if(value.equals("wapstatic"))
            {
                moreGamesMode = moreGamesWap;
                moreGamesUrl = getAppProperty("MoreGames_WAP_URI");
            }
        }

        // A value of "1" only sets englishDefault, and "0" forces language 1 with englishDefault
        // false. Any other unrecognised value changes neither, and a missing property makes
        // englishDefault true.
        if((value = getAppProperty("EFIGS")) != null)
        {
            value = value.trim().toLowerCase();
            if(value.equals("en"))
            {
                language = 1;
            }
            else if(value.equals("fr"))
            {
                language = 2;
            }
            else if(value.equals("it"))
            {
                language = 3;
            }
            else if(value.equals("gr"))
            {
                language = 4;
            }
            else if(value.equals("sp"))
            {
                language = 5;
            }
            else if(value.equals("1"))
            {
                englishDefault = true;
            }
            else if(value.equals("0"))
            {
                language = 1;
                englishDefault = false;
            }
        }
        else
        {
            englishDefault = true;
        }

        // Integer.parseInt throws on a value that is not a decimal integer, and only 1 sets
        // esrbRated.
        if((value = getAppProperty("ESRB")) != null && Integer.parseInt(value) == 1)
        {
            esrbRated = true;	
        }

        // Read after EFIGS, so a recognised value here overrides the language EFIGS set but leaves
        // englishDefault unchanged.
        if((value = getAppProperty("Default-Language")) != null )
        {
            value = value.trim().toLowerCase();
            if(value.equals("en"))
            {
                language = 1;
            }
            else if(value.equals("fr"))
            {
                language = 2;
            }
            else if(value.equals("it"))
            {
                language = 3;
            }
            else if(value.equals("gr"))
            {
                language = 4;
            }
            else if(value.equals("sp"))
            {
                language = 5;
            }
        }
    }


    public final void startApp()
    {
        // MIDP calls startApp again after every pause, so the started flag tells a first launch
        // from a resume.
        if(started) GameCanvas2.resumeGame();
        else
        {
            started = true;
            GameCanvas2.startGame();
            display.setCurrent(game);
            (gameThread = new Thread(game)).start();
        }
    }

    public final void pauseApp()
    {
        GameCanvas2.pauseGame();
        if(GameCanvas2.gameState != 0)
            GameCanvas2.releaseResources();
    }

    public final void destroyApp(boolean unconditional)
    {
        GameCanvas2.running = false;
        if(GameCanvas2.gameState != 0)
        {
            // State is saved only when gameState is nonzero.
            GameCanvas2.saveState();
            GameCanvas2.releaseResources();
        }
        game = null;
    }
}
