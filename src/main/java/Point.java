public final class Point
{
	public int x, y;
    /**
     * Mutable coordinate pair. Only x and y are stored, not the canvas.
     */
    public Point(GameCanvas2 gameCanvas, int x, int y)
    {
        this.x= x;
        this.y= y;
    }
}
