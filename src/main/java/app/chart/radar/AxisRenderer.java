package app.chart.radar;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.chart.components.BaseAxis;
import app.chart.components.YAxis;
import app.chart.utils.ChartViewport;
import app.response.AdminStudentBinding;

/**
 * Draws a value axis of a chart in viewport: computeAxis sets the axis's label entries for a value
 * range, renderAxisLabels draws them with axisLabelPaint, renderLimitLines its limit lines.
 * transformer maps values to pixels. axis and yAxis are the same axis.
 */
public abstract class AxisRenderer {
    public final ChartViewport viewport;
    public final BaseAxis axis;
    public final YAxis yAxis;
    public final AdminStudentBinding transformer;
    public final Paint axisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AxisRenderer(ChartViewport viewport, YAxis yAxis, AdminStudentBinding transformer) {
        this.viewport = viewport;
        this.axis = yAxis;
        this.yAxis = yAxis;
        this.transformer = transformer;
    }

    public abstract void computeAxis(float min, float max);

    public abstract void renderAxisLabels(Canvas canvas);

    public abstract void renderLimitLines();
}
