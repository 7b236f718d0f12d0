// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.LineChart (the library is served on JitPack only).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/** Draws each LineDataSet as a line through its entries, with fill, point circles and values. */
public class LineChart extends BarLineChartBase<LineData> {

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LineData getLineData() {
        return mData;
    }

    @Override
    protected void drawData(Canvas canvas) {
        if (mData == null) {
            return;
        }
        for (LineDataSet set : mData.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) {
                drawDataSet(canvas, set);
            }
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        List<Entry> values = set.getValues();
        int n = values.size();
        float[] xs = new float[n];
        float[] ys = new float[n];
        for (int i = 0; i < n; i++) {
            Entry e = values.get(i);
            xs[i] = pixelX(e.getX());
            ys[i] = pixelY(e.getY(), set.getAxisDependency());
        }
        Path path = new Path();
        path.moveTo(xs[0], ys[0]);
        for (int i = 1; i < n; i++) {
            switch (set.getMode()) {
                case STEPPED:
                    path.lineTo(xs[i], ys[i - 1]);
                    path.lineTo(xs[i], ys[i]);
                    break;
                // CUBIC_BEZIER falls through to the horizontal-bezier curve, with both control
                // points at the x midpoint, so the set's cubic intensity is ignored;
                // MPAndroidChart bends CUBIC_BEZIER curves using the neighbouring points scaled by
                // that intensity.
                case CUBIC_BEZIER:
                case HORIZONTAL_BEZIER: {
                    float midX = xs[i - 1] + (xs[i] - xs[i - 1]) / 2f;
                    path.cubicTo(midX, ys[i - 1], midX, ys[i], xs[i], ys[i]);
                    break;
                }
                default:
                    path.lineTo(xs[i], ys[i]);
                    break;
            }
        }
        if (set.isDrawFilledEnabled() && n > 1) {
            Path fill = new Path(path);
            // The fill is closed down to the bottom of the content area, whereas MPAndroidChart
            // closes it at the y position its fill formatter returns for the set.
            fill.lineTo(xs[n - 1], mContentRect.bottom);
            fill.lineTo(xs[0], mContentRect.bottom);
            fill.close();
            mLinePaint.setStyle(Paint.Style.FILL);
            mLinePaint.setPathEffect(null);
            mLinePaint.setColor(set.getFillColor());
            mLinePaint.setAlpha(set.getFillAlpha());
            canvas.drawPath(fill, mLinePaint);
        }
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(set.getColor());
        mLinePaint.setStrokeWidth(set.getLineWidth());
        mLinePaint.setPathEffect(set.getDashPathEffect());
        if (n > 1) {
            canvas.drawPath(path, mLinePaint);
        }
        mLinePaint.setPathEffect(null);
        if (set.isDrawCirclesEnabled()) {
            mLinePaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < n; i++) {
                mLinePaint.setColor(set.getCircleColor(i));
                canvas.drawCircle(xs[i], ys[i], set.getCircleRadius(), mLinePaint);
                if (set.isDrawCircleHoleEnabled() && set.getCircleHoleRadius() < set.getCircleRadius()) {
                    mLinePaint.setColor(set.getCircleHoleColor());
                    canvas.drawCircle(xs[i], ys[i], set.getCircleHoleRadius(), mLinePaint);
                }
            }
        }
        if (set.isDrawValuesEnabled()) {
            mValuePaint.setTextAlign(Paint.Align.CENTER);
            mValuePaint.setTextSize(set.getValueTextSize());
            mValuePaint.setColor(set.getValueTextColor());
            float lift = (set.isDrawCirclesEnabled() ? set.getCircleRadius() : 0f) + set.getValueTextSize() / 2f;
            for (int i = 0; i < n; i++) {
                String text = set.getValueFormatter().getPointLabel(values.get(i));
                canvas.drawText(text, xs[i], ys[i] - lift, mValuePaint);
            }
        }
        mLinePaint.setColor(Color.BLACK);
    }
}
