import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * BitmapFont and Painter on an off-screen image, with the game's font: the blank sheet draws each
 * glyph as a white cell 14 px high and as wide as its advance, which for A is 12.
 */
public class TextTest
{
	private static BitmapFont font;
	private Image screen;
	private Painter painter;

	@BeforeClass
	public static void loadFont() throws Exception
	{
		Host.start("");
		font = new BitmapFont("font", GameCanvas2.charset, 1, LayoutData.charWidths);
	}

	@Before
	public void clearScreen()
	{
		screen = Image.createImage(100, 60);
		painter = new Painter(null, screen.getGraphics());
		painter.font = font;
		BitmapFont.painter = painter;
		BitmapFont.wrapWidth = 100;
		painter.setColor(0);
		painter.fillRect(0, 0, 100, 60);
	}

	@Test
	public void measuresAdvancesSpacesBreaksAndFits()
	{
		assertEquals(13 + 11, font.measureWidth("AB"));
		assertEquals(13 + 7 + 13, font.measureWidth("A A"));
		assertEquals(13, font.measureWidth("A|BB"));
		assertEquals(13, font.measureWidth("\u0416"));
		assertEquals(8, font.measureWidth("\u00c9"));
		assertEquals(14 + 15 + 15, font.measureLines("a|b|c".toCharArray()));
		assertEquals(2, font.fitChars("ABC", 0, 3, 26));
		assertEquals(3, font.fitChars("ABC", 1, 2, 100));
	}

	@Test
	public void wrapsBeforeTheWordThatOverflows()
	{
		assertEquals("AA|AA|AA", new String(font.wrapText("AA AA AA", 40)));
		assertEquals("AA AA|AA", new String(font.wrapText("AA AA AA", 60)));
		assertEquals("AA|AA AA", new String(font.wrapText("AA|AA AA", 60)));
		assertEquals("AAAAAAAA", new String(font.wrapText("AAAAAAAA", 10)));
	}

	@Test
	public void drawsGlyphCellsWhereTheAlignFlagsPutThem()
	{
		painter.drawText("A", 10, 5);
		assertCell(10, 5);
		clearScreen();
		painter.drawTextAligned("A", 50, 30, 2);
		assertCell(37, 30);
		clearScreen();
		painter.drawTextAligned("A", 50, 30, 4 | 8);
		assertCell(44, 23);
		clearScreen();
		// Each line after a break is centred again.
		painter.drawTextAligned("A|AAA", 50, 0, 4);
		assertCell(44, 0);
		assertTrue(lit(31, 15) && !lit(30, 15) && lit(68, 15) && !lit(69, 15));
		clearScreen();
		BitmapFont.wrapWidth = 40;
		painter.drawTextAligned("AA AA", 0, 0, 1);
		assertTrue(lit(0, 15) && !lit(33, 0));
		clearScreen();
		// A missing character advances but is not drawn.
		painter.drawText("\u0416A", 0, 0);
		assertCell(13, 0);
	}

	@Test
	public void drawsOnlyInsideTheClipAndKeepsIt()
	{
		painter.setClip(0, 0, 20, 60);
		painter.drawText("AAA", 0, 0);
		painter.drawTextAligned("A", 30, 20, 0);
		assertTrue(lit(19, 0) && !lit(20, 0) && !lit(30, 20));
		assertEquals(20, painter.getClipWidth());
	}

	@Test
	public void drawsImageRegionsAndMovesTheOrigin()
	{
		Image source = Image.createImage(20, 20);
		Graphics g = source.getGraphics();
		g.setColor(0);
		g.fillRect(5, 5, 1, 1);
		painter.drawImage(source, 60, 0);
		assertTrue(lit(60, 0) && !lit(65, 5) && lit(79, 19));
		// The region from (5, 5) shows at (30, 30), and nothing beyond it.
		painter.drawImageClipped(source, 30, 30, 5, 5, 3, 3);
		assertTrue(!lit(30, 30) && lit(31, 30) && lit(32, 32) && !lit(33, 30) && !lit(29, 30) && !lit(30, 33));
		assertEquals(100, painter.getClipWidth());

		painter.translateTo(10, 10);
		painter.translateTo(30, 40);
		painter.setColor(0xFFFFFF);
		painter.drawRect(0, 0, 2, 2);
		assertTrue(lit(30, 40) && lit(32, 42) && !lit(31, 41));
	}

	/** The 12 by 14 cell of an A at (x, y) is lit, and the pixels around it are not. */
	private void assertCell(int x, int y)
	{
		assertTrue(lit(x, y) && lit(x + 11, y + 13));
		assertFalse(lit(x - 1, y) || lit(x + 12, y) || (y > 0 && lit(x, y - 1)) || lit(x, y + 14));
	}

	private boolean lit(int x, int y)
	{
		return SimTest.lit(screen, x, y);
	}
}
