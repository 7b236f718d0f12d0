package app.chart.utils;

import android.graphics.RectF;

/** The area of a chart's view that the data is drawn in (contentRect, in pixels). */
public class ChartViewport {
    public final RectF contentRect = new RectF();
}
