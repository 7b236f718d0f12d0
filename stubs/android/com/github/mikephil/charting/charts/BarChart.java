// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.BarChart (the library is served on JitPack only).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

/** Draws each entry as a bar from zero (or the axis bottom) to its value, getBarWidth() x units wide. */
public class BarChart extends BarLineChartBase<BarData> {

    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mFitBars = false;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BarData getBarData() {
        return mData;
    }

    /** Widens the x range by half a bar on each side so that the outer bars are drawn whole. */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
    }

    @Override
    protected void calcMinMax() {
        super.calcMinMax();
        if (mData != null && mFitBars && mData.getEntryCount() > 0) {
            float half = mData.getBarWidth() / 2f;
            mXAxis.calculate(mData.getXMin() - half, mData.getXMax() + half);
            mXAxis.computeAxis();
        }
    }

    @Override
    protected void drawData(Canvas canvas) {
        if (mData == null) {
            return;
        }
        float half = mData.getBarWidth() / 2f;
        mBarPaint.setStyle(Paint.Style.FILL);
        for (DataSet<Entry> set : mData.getDataSets()) {
            if (!set.isVisible()) {
                continue;
            }
            float base = Math.max(getAxis(set.getAxisDependency()).mAxisMinimum, 0f);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                mBarPaint.setColor(set.getColor(i));
                float left = pixelX(e.getX() - half);
                float right = pixelX(e.getX() + half);
                float top = pixelY(Math.max(e.getY(), base), set.getAxisDependency());
                float bottom = pixelY(Math.min(e.getY(), base), set.getAxisDependency());
                canvas.drawRect(left, top, right, bottom, mBarPaint);
                if (set.isDrawValuesEnabled()) {
                    mBarPaint.setTextAlign(Paint.Align.CENTER);
                    mBarPaint.setTextSize(set.getValueTextSize());
                    mBarPaint.setColor(set.getValueTextColor());
                    // Value text is always placed just above the bar's top edge, which for a
                    // negative bar is the base line. MPAndroidChart puts a negative bar's value
                    // below the bar when values are drawn above bars.
                    canvas.drawText(set.getValueFormatter().getFormattedValue(e.getY()),
                            (left + right) / 2f, top - set.getValueTextSize() / 3f, mBarPaint);
                }
            }
        }
    }
}
