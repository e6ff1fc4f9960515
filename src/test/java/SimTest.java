/*
 * Each test starts Sim through Host, then reads, sets and calls the MIDlet's members by
 * reflection, because its classes live in the emulator's loader. The helpers work together:
 * repaints watches BitmapFont.wrapWidth to see whether the game loop is still painting, paint
 * draws the canvas into an off-screen image, and lit checks one pixel of that image.
 */
import static org.junit.Assert.*;

import java.nio.file.Files;
import java.nio.file.Paths;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import org.junit.Test;

/**
 * What the MIDlet does, each part started through MicroEmulator as a phone starts it.
 */
public class SimTest
{
	@Test
	public void startShowsTheCanvasAndPaintsTheName() throws Exception
	{
		MIDlet midlet = Host.start("");
		Class game = Host.type(midlet, "GameCanvas2");
		Object canvas = Host.get(Host.type(midlet, "Sim"), "game");
		assertSame(canvas, Display.getDisplay(midlet).getCurrent());
		assertEquals(1, Host.get(game, "gameState"));
		assertEquals(true, Host.get(game, "running"));
		assertTrue(repaints(midlet));

		// "Sim" is 30 px wide and 14 px high, centred on the screen.
		Image screen = paint(canvas);
		// The name is 30 by 14 px centred at (x, y), so it spans x-15 to x+14 and y-7 to y+6. That
		// makes x-14 and x+13 lit, and x-16 and y-8 dark.
		int x = screen.getWidth() / 2, y = screen.getHeight() / 2;
		assertTrue(lit(screen, x - 14, y) && lit(screen, x + 13, y - 6));
		assertFalse(lit(screen, x - 16, y) || lit(screen, x, y - 8) || lit(screen, 0, 0));
	}

	@Test
	public void descriptorSettingsSetTheFields() throws Exception
	{
		// With no extra attributes, the six fields keep their defaults.
		assertEquals("true 0 0 null false false", settings(""));
		assertEquals("false 2 1 http://localhost/more true true", settings("EFIGS: Fr\nMoreGames_Impl: WAPstatic\n"
			+ "MoreGames_WAP_URI: http://localhost/more\nESRB: 1\nCHEATS_ENABLED: true\n"));
		// "1" keeps the language; cheats need exactly "true".
		assertEquals("true 0 2 null false false", settings("EFIGS: 1\nMoreGames_Impl: static\nESRB: 0\nCHEATS_ENABLED: TRUE\n"));
		// "0" forces language 1, which Default-Language then overrides.
		assertEquals("false 3 3 null false false", settings("EFIGS: 0\nDefault-Language: it\n"
			+ "MoreGames_Impl: static_with_url\nMoreGames_WAP_URI: http://localhost/more\n"));
		assertEquals("false 0 0 null false false", settings("EFIGS: de\nMoreGames_Impl: banner\n"));
	}

	@Test
	public void pauseReleasesTheFontAndResumeLoadsItAgain() throws Exception
	{
		MIDlet midlet = Host.start("");
		Object painter = Host.get(Host.type(midlet, "GameCanvas2"), "painter");
		Host.access(midlet).pauseApp();
		assertNull(Host.get(painter, "font"));
		// The loop skips requestRepaint while paused, so wrapWidth stays at the marker.
		assertFalse(repaints(midlet));
		Image screen = paint(Host.get(Host.type(midlet, "Sim"), "game"));
		// With the font dropped, paint leaves the centre black.
		assertFalse(lit(screen, screen.getWidth() / 2, screen.getHeight() / 2));

		Host.access(midlet).startApp();
		assertNotNull(Host.get(painter, "font"));
		assertTrue(repaints(midlet));
	}

	@Test
	public void exitEndsTheLoopAndSavesTheState() throws Exception
	{
		MIDlet midlet = Host.start("Default-Language: gr\n");
		Class sim = Host.type(midlet, "Sim");
		Thread loop = (Thread) Host.get(sim, "gameThread");
		Host.call(midlet, "destroyApp", true);
		loop.join(1000);
		assertFalse(loop.isAlive());
		RecordStore store = RecordStore.openRecordStore("Sim", false);
		// gameState 1 and the language that Default-Language gr sets, written by the save on
		// destroy.
		assertArrayEquals(new byte[] {1, 4}, store.getRecord(1));

		// A later save replaces the record.
		Host.set(sim, "language", 5);
		// The store already holds a record, so saveState takes the setRecord branch and the count
		// stays 1.
		Host.call(Host.type(midlet, "GameCanvas2"), "saveState");
		store = RecordStore.openRecordStore("Sim", false);
		assertEquals(1, store.getNumRecords());
		assertArrayEquals(new byte[] {1, 5}, store.getRecord(1));
	}

	@Test
	public void watchdogPausesAndResumesAfterAStallWhileHidden() throws Exception
	{
		MIDlet midlet = Host.start("");
		Class game = Host.type(midlet, "GameCanvas2");
		Object painter = Host.get(game, "painter");
		Thread watchdog = null;
		// Threads of the same class name can come from other loaders, so the loader check picks
		// the watchdog of this start.
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.getClass().getName().equals("GameCanvas") && t.getClass().getClassLoader() == game.getClassLoader()) watchdog = t;

		// While the canvas is shown, a stall changes nothing, so the released font stays away.
		Host.call(game, "releaseResources");
		for (int i = 0; i < 20; i++)
		{
			// Zeroing lastRunTime makes the loop look stalled on each check.
			Host.set(watchdog, "lastRunTime", 0L);
			Thread.sleep(10);
		}
		assertNull(Host.get(painter, "font"));

		// Hidden, a stall makes it hide the canvas, then show it again, which loads the font.
		Display.getDisplay(midlet).setCurrent(new Form("other"));
		// This waits up to 200 × 10 ms for the watchdog to hide and show the canvas.
		for (int i = 0; i < 200 && Host.get(painter, "font") == null; i++)
		{
			Host.set(watchdog, "lastRunTime", 0L);
			Thread.sleep(10);
		}
		assertNotNull(Host.get(painter, "font"));
		assertEquals(false, Host.get(game, "paused"));
	}

	@Test
	public void soundsLoadFromTheJarAndPlay() throws Exception
	{
		Class player = Host.type(Host.start(""), "SoundPlayer");
		Object[] sounds = (Object[]) Host.get(player, "sounds");
		for (int i = 3; i <= 9; i++)
		{
			assertNotNull(sounds[i]);
			// Each sound is played once; with no audio line the Sound stub stays silent.
			Host.call(player, "play2", i);
		}
		// After the last play, soundData holds the bytes of 9.wav exactly.
		assertArrayEquals(Files.readAllBytes(Paths.get("src/main/resources/9.wav")), (byte[]) Host.get(player, "soundData"));
	}

	/** Sim's englishDefault, language, moreGamesMode, moreGamesUrl, esrbRated and cheatsEnabled. */
	private static String settings(String attributes) throws Exception
	{
		// Each call starts a fresh MIDlet, so no settings carry over from the call before.
		Class sim = Host.type(Host.start(attributes), "Sim");
		String fields = "";
		for (String name : new String[] {"englishDefault", "language", "moreGamesMode", "moreGamesUrl", "esrbRated", "cheatsEnabled"})
			fields += " " + Host.get(sim, name);
		return fields.trim();
	}

	/** Whether the game loop repaints within 300 ms; paint sets wrapWidth back to the width. */
	private static boolean repaints(MIDlet midlet) throws Exception
	{
		Class font = Host.type(midlet, "BitmapFont");
		Thread.sleep(100);
		// -1 is a marker that only a paint replaces, since paint writes the canvas width.
		Host.set(font, "wrapWidth", -1);
		// 300 ms covers about six of the loop's 50 ms sleeps.
		Thread.sleep(300);
		return !Host.get(font, "wrapWidth").equals(-1);
	}

	private static Image paint(Object canvas) throws Exception
	{
		// The image matches the canvas size, so the centre pixels line up with the screen.
		Image screen = Image.createImage((Integer) Host.call(canvas, "getWidth"), (Integer) Host.call(canvas, "getHeight"));
		Host.call(canvas, "paint", screen.getGraphics());
		return screen;
	}

	static boolean lit(Image image, int x, int y)
	{
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		// The alpha byte is masked off, so only pure white counts as lit.
		return (rgb[0] & 0xFFFFFF) == 0xFFFFFF;
	}
}
