// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.RadarChart (the library is served on JitPack only).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.utils.MPPointF;

/** A spider web: one spoke per entry index, each data set drawn as a closed polygon. */
public class RadarChart extends PieRadarChartBase<RadarData> {

    private YAxis mYAxis;
    private float mWebLineWidth = 2.5f;
    private int mWebColor = Color.rgb(122, 122, 122);
    private boolean mDrawWeb = true;
    private final Paint mWebPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mYAxis = new YAxis(YAxis.AxisDependency.LEFT);
    }

    public YAxis getYAxis() {
        return mYAxis;
    }

    public void setWebLineWidth(float width) {
        // The width is stored as pixels as given, while MPAndroidChart converts it from dp.
        mWebLineWidth = width;
    }

    public void setWebColor(int color) {
        mWebColor = color;
    }

    public void setDrawWeb(boolean enabled) {
        mDrawWeb = enabled;
    }

    /** Pixels per y unit from the centre out. */
    public float getFactor() {
        float range = mYAxis.mAxisRange == 0f ? 1f : mYAxis.mAxisRange;
        return getRadius() / range;
    }

    /** Degrees between two spokes. */
    public float getSliceAngle() {
        if (mData == null || mData.getMaxEntryCountSet() == null) {
            return 360f;
        }
        int count = mData.getMaxEntryCountSet().getEntryCount();
        return count == 0 ? 360f : 360f / count;
    }

    @Override
    protected void calcMinMax() {
        if (mData == null) {
            return;
        }
        boolean empty = mData.getEntryCount() == 0;
        mYAxis.calculate(empty ? 0f : mData.getYMin(YAxis.AxisDependency.LEFT),
                empty ? 1f : mData.getYMax(YAxis.AxisDependency.LEFT));
        mYAxis.computeAxis();
        DataSet<Entry> max = mData.getMaxEntryCountSet();
        mXAxis.calculate(0f, max == null ? 0f : max.getEntryCount());
    }

    @Override
    protected void computeOffsets(RectF area) {
        super.computeOffsets(area);
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mWebPaint.setTextSize(mXAxis.getTextSize());
            float inset = mWebPaint.getFontSpacing() * 1.5f;
            area.inset(inset, inset);
        }
    }

    private MPPointF point(MPPointF center, float distance, float angle) {
        double rad = Math.toRadians(angle);
        return MPPointF.getInstance((float) (center.x + distance * Math.cos(rad)),
                (float) (center.y + distance * Math.sin(rad)));
    }

    @Override
    protected void drawChart(Canvas canvas) {
        MPPointF center = getCenterOffsets();
        float slice = getSliceAngle();
        float rotation = getRotationAngle();
        DataSet<Entry> maxSet = mData.getMaxEntryCountSet();
        int spokes = maxSet == null ? 0 : maxSet.getEntryCount();
        float factor = getFactor();
        if (mDrawWeb && spokes > 0) {
            mWebPaint.setStyle(Paint.Style.STROKE);
            mWebPaint.setColor(mWebColor);
            mWebPaint.setStrokeWidth(mWebLineWidth);
            for (int i = 0; i < spokes; i++) {
                MPPointF p = point(center, getRadius(), slice * i + rotation);
                canvas.drawLine(center.x, center.y, p.x, p.y, mWebPaint);
            }
            // Rings use the same paint, width and colour as the spokes at full opacity;
            // MPAndroidChart has separate inner-web width and colour settings and applies a web
            // alpha.
            for (int j = 0; j < mYAxis.mEntryCount; j++) {
                float r = (mYAxis.mEntries[j] - mYAxis.mAxisMinimum) * factor;
                Path ring = new Path();
                for (int i = 0; i < spokes; i++) {
                    MPPointF p = point(center, r, slice * i + rotation);
                    if (i == 0) {
                        ring.moveTo(p.x, p.y);
                    } else {
                        ring.lineTo(p.x, p.y);
                    }
                }
                ring.close();
                canvas.drawPath(ring, mWebPaint);
            }
        }
        // Entry values are never drawn as text, unlike MPAndroidChart, which labels each point
        // when the set has value drawing enabled.
        for (DataSet<Entry> set : mData.getDataSets()) {
            if (!set.isVisible() || set.getEntryCount() == 0) {
                continue;
            }
            Path shape = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                MPPointF p = point(center, (e.getY() - mYAxis.mAxisMinimum) * factor, slice * i + rotation);
                if (i == 0) {
                    shape.moveTo(p.x, p.y);
                } else {
                    shape.lineTo(p.x, p.y);
                }
            }
            shape.close();
            mDataPaint.setStyle(Paint.Style.STROKE);
            mDataPaint.setColor(set.getColor());
            // Every set gets a fixed 2-pixel outline and no fill, whereas MPAndroidChart strokes
            // with the set's line width and fills the polygon when the set has filling enabled.
            mDataPaint.setStrokeWidth(2f);
            canvas.drawPath(shape, mDataPaint);
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() && spokes > 0) {
            mWebPaint.setStyle(Paint.Style.FILL);
            mWebPaint.setTextSize(mXAxis.getTextSize());
            mWebPaint.setColor(mXAxis.getTextColor());
            mWebPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < spokes; i++) {
                String label = mXAxis.getValueFormatter().getAxisLabel(i, mXAxis);
                MPPointF p = point(center, getRadius() + mWebPaint.getFontSpacing() * 0.8f, slice * i + rotation);
                canvas.drawText(label, p.x, p.y + mWebPaint.getTextSize() / 3f, mWebPaint);
            }
        }
        if (mYAxis.isEnabled() && mYAxis.isDrawLabelsEnabled()) {
            mWebPaint.setTextSize(mYAxis.getTextSize());
            mWebPaint.setColor(mYAxis.getTextColor());
            mWebPaint.setTextAlign(Paint.Align.LEFT);
            for (int j = 0; j < mYAxis.mEntryCount; j++) {
                MPPointF p = point(center, (mYAxis.mEntries[j] - mYAxis.mAxisMinimum) * factor, rotation);
                canvas.drawText(mYAxis.getFormattedLabel(j), p.x + 10f, p.y, mWebPaint);
            }
        }
    }
}
