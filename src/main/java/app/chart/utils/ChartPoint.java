package app.chart.utils;

/**
 * A point of a chart (the chart stand-in's MPPointF is one). obtain makes one and recycle gives it
 * back; no pool is kept, so recycle does nothing.
 */
public class ChartPoint {
    public float x;
    public float y;

    public ChartPoint() {
    }

    public ChartPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static ChartPoint obtain(float x, float y) {
        return new ChartPoint(x, y);
    }

    public static void recycle(ChartPoint point) {
    }
}
