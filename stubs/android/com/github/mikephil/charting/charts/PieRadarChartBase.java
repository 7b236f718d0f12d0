// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.PieRadarChartBase (the library is served on JitPack only).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.Utils;

/** Base of round charts: a rotation angle and a radius that fits the plotting area. */
public abstract class PieRadarChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {

    /** Angle in degrees where the first slice or spoke starts; 270 is straight up. */
    private float mRotationAngle = 270f;
    protected boolean mRotateEnabled = true;

    public PieRadarChartBase(Context context) {
        super(context);
    }

    public PieRadarChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieRadarChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public float getRotationAngle() {
        return mRotationAngle;
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = ((angle % 360f) + 360f) % 360f;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotateEnabled = enabled;
    }

    /** Radius of the chart in pixels. */
    public float getRadius() {
        return Math.max(0f, Math.min(mContentRect.width(), mContentRect.height()) / 2f);
    }

    @Override
    protected void computeOffsets(RectF area) {
        float offset = Utils.convertDpToPixel(10f);
        area.inset(offset, offset);
    }
}
