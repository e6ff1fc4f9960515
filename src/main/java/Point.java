public final class Point
{
	public int x, y;
    /**
     * Mutable coordinate pair. Only i and j are stored, as x and y.
     */
    public Point(GameCanvas2 gameCanvas, int i, int j)
    {
        x= i;
        y= j;
    }
}
