/*
 * Wraps an LCDUI Graphics and its Canvas behind small drawing, clipping, translation and repaint
 * calls. The text calls pass through to the assigned BitmapFont and do nothing while font is null.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Painter
{
	/* Fields */
	public BitmapFont    font;
	public Canvas        canvas;
	public Graphics      graphics;


	/* Constructor */
	public Painter(Canvas c, Graphics g) {
		canvas = c;
		graphics = g;
	}


	/* Primitives */
	public final void setClip(int x, int y, int w, int h)
	{
		graphics.setClip(x, y, w, h);
	}
	public final void resetClip()
	{
		// Resets to a fixed 500 by 500 area at the origin, not to the canvas size.
		graphics.setClip(0, 0, 500, 500);
	}

	public final int getClipX()
	{
		return graphics.getClipX();
	}
	public final int getClipY()
	{
		return graphics.getClipY();
	}
	public final int getClipWidth()
	{
		return graphics.getClipWidth();
	}
	public final int getClipHeight()
	{
		return graphics.getClipHeight();
	}
	public final void translateTo(int x, int y)
	{
		// LCDUI translation is relative, so subtracting the current offset makes x and y absolute.
		// For example, a current offset of 10 and a target of 4 translates by -6.
		graphics.translate(x - graphics.getTranslateX(), y - graphics.getTranslateY());
	}

	public final void setColor(int rgb) {
		graphics.setColor(rgb);
	}


	/* Drawing */
	public final void drawImage(Image image, int x, int y) {
		graphics.drawImage(image, x, y, Graphics.LEFT|Graphics.TOP);
	}
	public final void drawImageAt(Image image, int x, int y) { // Used in text drawing
		graphics.drawImage(image, x, y, Graphics.LEFT|Graphics.TOP);
	}
	/**
	 * Shows the clipW by clipH region of image that starts at (clipX, clipY) at screen point (x,
	 * y), then restores the caller's clip.
	 */
	public final void drawImageClipped(Image image, int x, int y, int clipX, int clipY, int clipW, int clipH) {
		int curX = graphics.getClipX();
		int curY = graphics.getClipY();
		int curW = graphics.getClipWidth();
		int curH = graphics.getClipHeight();
		graphics.setClip(x, y, clipW, clipH);
		graphics.drawImage(image, x - clipX, y - clipY, Graphics.LEFT|Graphics.TOP);
		graphics.setClip(curX, curY, curW, curH);
	}

	public final void drawRect(int x, int y, int w, int h) {
		graphics.drawRect(x, y, w, h);
	}
	public final void fillRect(int x, int y, int w, int h) {
		graphics.fillRect(x, y, w, h);
	}

	/**
	 * serviceRepaints blocks until the queued paint finishes, so this returns only after the
	 * redraw. Nothing happens if b is false or canvas is null.
	 */
	public final void requestRepaint(boolean b) {
		if (canvas!=null && b) {
			canvas.repaint();
			canvas.serviceRepaints();
		}
	}


	/* Text */
	public final void drawText(String text, int x, int y) {
		// Align 0 means left-aligned text with no wrapping.
		if(font!=null) font.drawText(text, x, y, 0);
	}
	public final void drawTextAligned(String text, int x, int y, int align) {
		if(font!=null) font.drawText(text, x, y, align);
	}
}
