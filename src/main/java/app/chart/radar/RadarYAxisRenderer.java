/*
 * Computes evenly spaced tick values for a radar chart's radial axis and draws their labels
 * outward from the center. computeAxis writes entries, entryCount, decimals, centered entries and
 * the minimum, maximum and range into the shared axis object. renderAxisLabels later reads those
 * fields, so computeAxis must run first. The chart field must be set before rendering, and the
 * pooled points obtained during rendering are returned to the pool afterwards.
 */
package app.chart.radar;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.chart.components.BaseAxis;
import app.chart.components.YAxis;
import app.chart.utils.ChartPoint;
import app.chart.utils.ChartUtils;
import app.chart.utils.ChartViewport;
import app.response.AdminStudentBinding;

import com.github.mikephil.charting.charts.RadarChart;

import java.util.ArrayList;

public final class RadarYAxisRenderer extends AxisRenderer {
    public RadarChart chart;

    public RadarYAxisRenderer(ChartViewport viewport, YAxis yAxis, AdminStudentBinding binding) {
        super(viewport, yAxis, binding);
    }

    @Override
    public final void computeAxis(float min, float max) {
        double ceil;
        BaseAxis axis = this.axis;
        // The requested number of labels; it is reused at the end as the number of entries
        // actually written.
        int axisMaximumSize = axis.labelCount;
        double range = Math.abs(max - min);
        if (axisMaximumSize != 0) {
            double zero = 0;
            // A zero label count, a zero range or an infinite range skips to the bottom, leaving
            // empty entry arrays.
            if (!(range <= zero) && !Double.isInfinite(range)) {
                double roundedRaw = ChartUtils.roundToNextSignificant(range / axisMaximumSize);
                if (axis.granularityEnabled && roundedRaw < axis.granularity) {
                    roundedRaw = axis.granularity;
                }
                // This step snaps the interval to a round size. For an interval of 70, log10 gives
                // 1, so the magnitude is about 10. The ratio of 7 exceeds 5, and the step becomes
                // 100.
                double roundedRaw2 = ChartUtils.roundToNextSignificant(Math.pow(10.0d, (int) Math.log10(roundedRaw)));
                int ratio = (int) (roundedRaw / roundedRaw2);
                if (ratio > 5) {
                    roundedRaw = Math.floor(roundedRaw2 * 10.0d);
                }
                boolean centerAxisLabels = axis.isCenterAxisLabelsEnabled();
                if (axis.forceLabels) {
                    // Forced labels are spread evenly from min to max: min 0, max 100 and 5 labels
                    // give a step of 25 and the entries 0, 25, 50, 75, 100.
                    float interval = (float) range / (axisMaximumSize - 1);
                    axis.entryCount = axisMaximumSize;
                    // Existing arrays are reused when large enough, so they may be longer than
                    // entryCount.
                    if (axis.entries.length < axisMaximumSize) {
                        axis.entries = new float[axisMaximumSize];
                    }
                    for (int i = 0; i < axisMaximumSize; i++) {
                        axis.entries[i] = min;
                        min += interval;
                    }
                } else {
                    if (roundedRaw == zero) {
                        ceil = 0.0d;
                    } else {
                        // The first tick is the smallest multiple of the step at or above min; min
                        // 3 with step 10 gives 10.
                        ceil = Math.ceil(min / roundedRaw) * roundedRaw;
                    }
                    if (centerAxisLabels) {
                        ceil -= roundedRaw;
                    }
                    // The last tick is the largest multiple at or below max. nextUp nudges it up
                    // so that float drift in the counting loop does not drop it.
                    double rawFloor = roundedRaw == zero ? 0.0d : ChartUtils.nextUp(Math.floor(max / roundedRaw) * roundedRaw);
                    int count = centerAxisLabels ? 1 : 0;
                    if (roundedRaw != zero) {
                        for (double value = ceil; value <= rawFloor; value += roundedRaw) {
                            count++;
                        }
                    }
                    // One more entry than the counted ticks is written. Ticks 0 to 100 with step
                    // 25 count 5, so 6 entries run from 0 to 125.
                    int size = count + 1;
                    axis.entryCount = size;
                    if (axis.entries.length < size) {
                        axis.entries = new float[size];
                    }
                    for (int i = 0; i < size; i++) {
                        // turns -0.0 into 0.0
                        if (ceil == 0.0d) {
                            ceil = 0.0d;
                        }
                        axis.entries[i] = (float) ceil;
                        ceil += roundedRaw;
                    }
                    // Later steps read the written size through this variable.
                    axisMaximumSize = size;
                }
                if (roundedRaw < 1.0d) {
                    // Fractional steps set the number of decimals. A step of 0.05 gives -log10 of
                    // about 1.30, rounded up to 2 decimals.
                    axis.decimals = (int) Math.ceil(-Math.log10(roundedRaw));
                } else {
                    axis.decimals = 0;
                }
                if (centerAxisLabels) {
                    if (axis.centeredEntries.length < axisMaximumSize) {
                        axis.centeredEntries = new float[axisMaximumSize];
                    }
                    float[] entries = axis.entries;
                    // The half-gap offset needs two entries. On the counted path, centered labels
                    // start the count at 1, so at least 2 entries exist.
                    float second = entries[1];
                    float first = entries[0];
                    float offset = (second - first) / 2.0f;
                    for (int i = 0; i < axisMaximumSize; i++) {
                        axis.centeredEntries[i] = axis.entries[i] + offset;
                    }
                }
                // The axis bounds come from the first and last entries; the 0 to 125 example gives
                // a range of 125.
                axis.axisMinimum = axis.entries[0];
                axis.axisMaximum = axis.entries[axisMaximumSize - 1];
                axis.axisRange = Math.abs(axis.axisMaximum - axis.axisMinimum);
                return;
            }
        }
        axis.entries = new float[0];
        axis.centeredEntries = new float[0];
        axis.entryCount = 0;
    }

    @Override
    public final void renderAxisLabels(Canvas canvas) {
        YAxis yAxis = this.yAxis;
        if (yAxis.enabled) {
            if (yAxis.drawLabels) {
                Paint paint = this.axisLabelPaint;
                paint.setTypeface(null);
                paint.setTextSize(yAxis.textSize);
                paint.setColor(yAxis.textColor);
                RadarChart radarChart = this.chart;
                ChartPoint centerOffsets = radarChart.getCenterOffsets();
                ChartPoint position = ChartPoint.obtain(0.0f, 0.0f);
                float factor = radarChart.getFactor();
                // The bottom and top entries are skipped unless their draw flags are set.
                int from = !yAxis.drawBottomLabelEntry ? 1 : 0;
                int to = yAxis.drawTopLabelEntry ? yAxis.entryCount : yAxis.entryCount - 1;
                for (int i = from; i < to; i++) {
                    // Each label is placed at a radius of (entry minus axis minimum) times the
                    // chart factor along the rotation angle, then shifted 10 px right.
                    ChartUtils.getPosition(centerOffsets, (yAxis.entries[i] - yAxis.axisMinimum) * factor, radarChart.getRotationAngle(), position);
                    canvas.drawText(yAxis.getFormattedLabel(i), position.x + 10.0f, position.y, paint);
                }
                ChartPoint.recycle(centerOffsets);
                ChartPoint.recycle(position);
            }
        }
    }

    @Override
    public final void renderLimitLines() {
        ArrayList limitLines = this.yAxis.limitLines;
        if (limitLines != null) {
            RadarChart radarChart = this.chart;
            radarChart.getSliceAngle();
            radarChart.getFactor();
            ChartPoint centerOffsets = radarChart.getCenterOffsets();
            ChartPoint position = ChartPoint.obtain(0.0f, 0.0f);
            if (limitLines.size() > 0) {
                limitLines.get(0).getClass();
                throw new ClassCastException();
            }
            ChartPoint.recycle(centerOffsets);
            ChartPoint.recycle(position);
        }
    }
}
