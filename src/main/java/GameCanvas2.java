import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;

/**
 * The game's full-screen canvas and main loop. It owns the one Painter, loads the font and starts
 * the focus watchdog.
 */
public final class GameCanvas2 extends BaseCanvas implements Runnable
{
	/**
	 * Glyph order of the font sheet, one character for each charWidths entry.
	 */
	public final static String charset = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
		+ ".,:;!?¡¿'\"-+/()%&*=#@_~<>[]$£€°«»àâæçéèêëîïôœùûüÿìíòóúäößáñ";

	/** 0 until startGame has loaded the game's resources, then 1. */
	public static int gameState = 0;
	public static boolean running = false;
	public static boolean paused = false;
	public static Painter painter;
	private final Sim midlet;


	public GameCanvas2(Sim sim)
	{
		midlet = sim;
		painter = new Painter(this, null);
		BitmapFont.painter = painter;
	}

	public static final void startGame()
	{
		painter.font = new BitmapFont("font", charset, 1, charWidths);
		gameState = 1;
		running = true;
		new GameCanvas(Sim.game, Sim.game).start();
	}

	public final void run()
	{
		while(running)
		{
			if(!paused) painter.requestRepaint(true);
			try
			{
				Thread.sleep(50L);
			}
			catch(Exception exception) {}
		}
	}

	/**
	 * Clears the screen to black and draws the MIDlet's name centred both ways.
	 */
	public final void paint(Graphics g)
	{
		painter.graphics = g;
		BitmapFont.wrapWidth = getWidth();
		painter.setColor(0);
		painter.fillRect(0, 0, getWidth(), getHeight());
		painter.drawTextAligned(midlet.getAppProperty("MIDlet-Name"), getWidth() >> 1, getHeight() >> 1, 1 | 4 | 8);
	}

	public static final void pauseGame()
	{
		paused = true;
	}

	/**
	 * Loads the font again when releaseResources dropped it.
	 */
	public static final void resumeGame()
	{
		if(painter.font == null) painter.font = new BitmapFont("font", charset, 1, charWidths);
		paused = false;
	}

	/**
	 * Drops the font so its sheet can be collected.
	 */
	public static final void releaseResources()
	{
		painter.font = null;
	}

	/**
	 * Writes gameState and the language as the one record of the store "Sim".
	 */
	public static final void saveState()
	{
		try
		{
			RecordStore store = RecordStore.openRecordStore("Sim", true);
			byte[] data = { (byte) gameState, (byte) Sim.language };
			if(store.getNumRecords() == 0) store.addRecord(data, 0, data.length);
			else store.setRecord(1, data, 0, data.length);
			store.closeRecordStore();
		}
		catch(Exception exception) {}
	}

	public static final boolean isFocused(GameCanvas2 canvas)
	{
		return canvas.isShown();
	}

	public final void showNotify()
	{
		resumeGame();
	}

	public final void hideNotify()
	{
		pauseGame();
	}
}
