// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.BarLineChartBase (the library is served on JitPack only).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.Utils;

/**
 * Chart with an x axis and a left and right y axis (line and bar charts). The whole x range is
 * shown: the stand-in does not zoom, so the zoom and drag switches are only kept.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {

    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected boolean mPinchZoomEnabled = false;
    protected boolean mDoubleTapToZoomEnabled = true;
    protected boolean mDragEnabled = true;
    protected boolean mScaleXEnabled = true;
    protected boolean mScaleYEnabled = true;
    protected boolean mDrawGridBackground = false;
    protected boolean mDrawBorders = false;
    /** Made in init(), which the Chart constructor calls before this class's field initializers run. */
    protected Paint mGridBackgroundPaint;
    protected final Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Left edge of the visible x range; with the whole range visible it stays at the axis minimum. */
    protected float mViewportMinX = 0f;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mGridBackgroundPaint = new Paint();
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mGridBackgroundPaint.setStyle(Paint.Style.FILL);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return mPinchZoomEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return mDoubleTapToZoomEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return mScaleXEnabled;
    }

    public boolean isScaleYEnabled() {
        return mScaleYEnabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundPaint.setColor(color);
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    /**
     * Moves the left edge of the visible range to xValue, now or once the view has its size. The
     * edge is kept inside the range that the visible width allows.
     */
    public void moveViewToX(final float xValue) {
        addViewportJob(new Runnable() {
            @Override
            public void run() {
                float visible = mXAxis.mAxisRange;
                float maxLeft = mXAxis.mAxisMaximum - visible;
                mViewportMinX = Math.max(mXAxis.mAxisMinimum, Math.min(xValue, maxLeft));
                invalidate();
            }
        });
    }

    public float getLowestVisibleX() {
        return Math.max(mXAxis.mAxisMinimum, mViewportMinX);
    }

    public float getHighestVisibleX() {
        return Math.min(mXAxis.mAxisMaximum, getLowestVisibleX() + mXAxis.mAxisRange);
    }

    @Override
    protected void calcMinMax() {
        if (mData == null) {
            return;
        }
        boolean empty = mData.getEntryCount() == 0;
        float xMin = empty ? 0f : mData.getXMin();
        float xMax = empty ? 1f : mData.getXMax();
        mXAxis.calculate(xMin, xMax);
        float leftMin = empty ? 0f : mData.getYMin(YAxis.AxisDependency.LEFT);
        float leftMax = empty ? 1f : mData.getYMax(YAxis.AxisDependency.LEFT);
        float rightMin = empty ? 0f : mData.getYMin(YAxis.AxisDependency.RIGHT);
        float rightMax = empty ? 1f : mData.getYMax(YAxis.AxisDependency.RIGHT);
        mAxisLeft.calculate(leftMin, leftMax);
        mAxisRight.calculate(rightMin, rightMax);
        mXAxis.computeAxis();
        mAxisLeft.computeAxis();
        mAxisRight.computeAxis();
        if (mViewportMinX < mXAxis.mAxisMinimum || mViewportMinX > mXAxis.mAxisMaximum) {
            mViewportMinX = mXAxis.mAxisMinimum;
        }
    }

    private float maxLabelWidth(AxisBase axis) {
        mAxisPaint.setTextSize(axis.getTextSize());
        float max = 0f;
        for (int i = 0; i < axis.mEntryCount; i++) {
            max = Math.max(max, mAxisPaint.measureText(axis.getFormattedLabel(i)));
        }
        return max;
    }

    private boolean drawsOutsideLabels(YAxis axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled()
                && axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
    }

    /** Height of the x labels once turned by the rotation angle. */
    private float xLabelHeight() {
        mAxisPaint.setTextSize(mXAxis.getTextSize());
        Paint.FontMetrics fm = mAxisPaint.getFontMetrics();
        float h = fm.descent - fm.ascent;
        float w = maxLabelWidth(mXAxis);
        double rad = Math.toRadians(mXAxis.getLabelRotationAngle());
        return (float) (Math.abs(w * Math.sin(rad)) + Math.abs(h * Math.cos(rad)));
    }

    @Override
    protected void computeOffsets(RectF area) {
        // This stub keeps a fixed 10 dp minimum margin on each side, with no setter.
        // MPAndroidChart defaults to 15 dp and lets setMinOffset change it.
        float minOffset = Utils.convertDpToPixel(10f);
        float left = drawsOutsideLabels(mAxisLeft) ? maxLabelWidth(mAxisLeft) + mAxisLeft.getXOffset() * 2 : 0f;
        float right = drawsOutsideLabels(mAxisRight) ? maxLabelWidth(mAxisRight) + mAxisRight.getXOffset() * 2 : 0f;
        float top = 0f;
        float bottom = 0f;
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            float h = xLabelHeight() + mXAxis.getYOffset();
            XAxis.XAxisPosition pos = mXAxis.getPosition();
            if (pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                bottom += h;
            }
            if (pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                top += h;
            }
        }
        area.left += Math.max(minOffset, left);
        area.right -= Math.max(minOffset, right);
        area.top += Math.max(minOffset, top);
        area.bottom -= Math.max(minOffset, bottom);
    }

    /** Pixel x of an x value. */
    protected float pixelX(float x) {
        float lowest = getLowestVisibleX();
        float range = mXAxis.mAxisRange == 0f ? 1f : mXAxis.mAxisRange;
        return mContentRect.left + (x - lowest) / range * mContentRect.width();
    }

    /** Pixel y of a y value on the given axis. */
    protected float pixelY(float y, YAxis.AxisDependency dependency) {
        YAxis axis = getAxis(dependency);
        float range = axis.mAxisRange == 0f ? 1f : axis.mAxisRange;
        float fraction = (y - axis.mAxisMinimum) / range;
        if (axis.isInverted()) {
            fraction = 1f - fraction;
        }
        return mContentRect.bottom - fraction * mContentRect.height();
    }

    @Override
    protected void drawChart(Canvas canvas) {
        if (mDrawGridBackground) {
            canvas.drawRect(mContentRect, mGridBackgroundPaint);
        }
        boolean gridBehind = mXAxis.isDrawGridLinesBehindDataEnabled();
        if (gridBehind) {
            drawGrid(canvas);
        }
        canvas.save();
        canvas.clipRect(mContentRect.left - Utils.convertDpToPixel(6f), mContentRect.top - Utils.convertDpToPixel(6f),
                mContentRect.right + Utils.convertDpToPixel(6f), mContentRect.bottom + Utils.convertDpToPixel(6f));
        drawData(canvas);
        canvas.restore();
        if (!gridBehind) {
            drawGrid(canvas);
        }
        drawAxisLines(canvas);
        drawXLabels(canvas);
        drawYLabels(canvas, mAxisLeft);
        drawYLabels(canvas, mAxisRight);
        if (mDrawBorders) {
            mAxisPaint.setStyle(Paint.Style.STROKE);
            mAxisPaint.setColor(Color.BLACK);
            // Borders here are always black and 1 pixel wide, with no setter for either.
            // MPAndroidChart draws them 1 dp wide by default and lets setBorderColor and
            // setBorderWidth change them.
            mAxisPaint.setStrokeWidth(1f);
            canvas.drawRect(mContentRect, mAxisPaint);
        }
    }

    /** Draws the data sets into mContentRect. */
    protected abstract void drawData(Canvas canvas);

    private void drawGrid(Canvas canvas) {
        mAxisPaint.setStyle(Paint.Style.STROKE);
        mAxisPaint.setPathEffect(null);
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            mAxisPaint.setColor(mXAxis.getGridColor());
            mAxisPaint.setStrokeWidth(mXAxis.getGridLineWidth());
            for (int i = 0; i < mXAxis.mEntryCount; i++) {
                float x = pixelX(mXAxis.mEntries[i]);
                if (x >= mContentRect.left && x <= mContentRect.right) {
                    canvas.drawLine(x, mContentRect.top, x, mContentRect.bottom, mAxisPaint);
                }
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled()) {
                continue;
            }
            if (axis.isDrawGridLinesEnabled()) {
                mAxisPaint.setColor(axis.getGridColor());
                mAxisPaint.setStrokeWidth(axis.getGridLineWidth());
                for (int i = 0; i < axis.mEntryCount; i++) {
                    float y = pixelY(axis.mEntries[i], axis.getAxisDependency());
                    canvas.drawLine(mContentRect.left, y, mContentRect.right, y, mAxisPaint);
                }
            }
            if (axis.isDrawZeroLineEnabled() && axis.mAxisMinimum <= 0f && axis.mAxisMaximum >= 0f) {
                mAxisPaint.setColor(axis.getZeroLineColor());
                mAxisPaint.setStrokeWidth(axis.getZeroLineWidth());
                float y = pixelY(0f, axis.getAxisDependency());
                canvas.drawLine(mContentRect.left, y, mContentRect.right, y, mAxisPaint);
            }
        }
    }

    private void drawAxisLines(Canvas canvas) {
        mAxisPaint.setStyle(Paint.Style.STROKE);
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            mAxisPaint.setColor(mXAxis.getAxisLineColor());
            mAxisPaint.setStrokeWidth(mXAxis.getAxisLineWidth());
            XAxis.XAxisPosition pos = mXAxis.getPosition();
            if (pos != XAxis.XAxisPosition.BOTTOM && pos != XAxis.XAxisPosition.BOTTOM_INSIDE) {
                canvas.drawLine(mContentRect.left, mContentRect.top, mContentRect.right, mContentRect.top, mAxisPaint);
            }
            if (pos != XAxis.XAxisPosition.TOP && pos != XAxis.XAxisPosition.TOP_INSIDE) {
                canvas.drawLine(mContentRect.left, mContentRect.bottom, mContentRect.right, mContentRect.bottom, mAxisPaint);
            }
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            mAxisPaint.setColor(mAxisLeft.getAxisLineColor());
            mAxisPaint.setStrokeWidth(mAxisLeft.getAxisLineWidth());
            canvas.drawLine(mContentRect.left, mContentRect.top, mContentRect.left, mContentRect.bottom, mAxisPaint);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            mAxisPaint.setColor(mAxisRight.getAxisLineColor());
            mAxisPaint.setStrokeWidth(mAxisRight.getAxisLineWidth());
            canvas.drawLine(mContentRect.right, mContentRect.top, mContentRect.right, mContentRect.bottom, mAxisPaint);
        }
    }

    private void drawXLabels(Canvas canvas) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        mAxisPaint.setStyle(Paint.Style.FILL);
        mAxisPaint.setTextSize(mXAxis.getTextSize());
        mAxisPaint.setColor(mXAxis.getTextColor());
        mAxisPaint.setTypeface(mXAxis.getTypeface());
        float angle = mXAxis.getLabelRotationAngle();
        XAxis.XAxisPosition pos = mXAxis.getPosition();
        // Here BOTTOM_INSIDE and TOP_INSIDE labels are drawn on the outer side of the edge, like
        // BOTTOM and TOP, and computeOffsets reserves no room for them. MPAndroidChart draws
        // inside labels within the plotting area.
        boolean bottom = pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED
                || pos == XAxis.XAxisPosition.BOTTOM_INSIDE;
        boolean top = pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED
                || pos == XAxis.XAxisPosition.TOP_INSIDE;
        Paint.FontMetrics fm = mAxisPaint.getFontMetrics();
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            String label = mXAxis.getFormattedLabel(i);
            if (label == null || label.isEmpty()) {
                continue;
            }
            float x = pixelX(mXAxis.mEntries[i]);
            if (x < mContentRect.left - 1f || x > mContentRect.right + 1f) {
                continue;
            }
            if (bottom) {
                float y = mContentRect.bottom + mXAxis.getYOffset();
                drawTurnedLabel(canvas, label, x, y, angle, fm, true);
            }
            if (top) {
                float y = mContentRect.top - mXAxis.getYOffset();
                drawTurnedLabel(canvas, label, x, y, angle, fm, false);
            }
        }
    }

    /** Draws a label hanging below (or standing above) the anchor, turned about it by angle. */
    private void drawTurnedLabel(Canvas canvas, String label, float x, float y, float angle,
                                 Paint.FontMetrics fm, boolean below) {
        if (angle == 0f) {
            mAxisPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(label, x, below ? y - fm.ascent : y - fm.descent, mAxisPaint);
            return;
        }
        // Turned labels end at the anchor, so they run away from the axis.
        canvas.save();
        canvas.rotate(angle, x, y);
        mAxisPaint.setTextAlign(Paint.Align.RIGHT);
        float baseline = y - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(label, x, baseline, mAxisPaint);
        canvas.restore();
    }

    private void drawYLabels(Canvas canvas, YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return;
        }
        mAxisPaint.setStyle(Paint.Style.FILL);
        mAxisPaint.setTextSize(axis.getTextSize());
        mAxisPaint.setColor(axis.getTextColor());
        mAxisPaint.setTypeface(axis.getTypeface());
        boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        float x;
        if (left) {
            mAxisPaint.setTextAlign(outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
            x = outside ? mContentRect.left - axis.getXOffset() : mContentRect.left + axis.getXOffset();
        } else {
            mAxisPaint.setTextAlign(outside ? Paint.Align.LEFT : Paint.Align.RIGHT);
            x = outside ? mContentRect.right + axis.getXOffset() : mContentRect.right - axis.getXOffset();
        }
        Paint.FontMetrics fm = mAxisPaint.getFontMetrics();
        int from = axis.isDrawBottomYLabelEntryEnabled() ? 0 : 1;
        int to = axis.isDrawTopYLabelEntryEnabled() ? axis.mEntryCount : axis.mEntryCount - 1;
        for (int i = from; i < to; i++) {
            float y = pixelY(axis.mEntries[i], axis.getAxisDependency());
            canvas.drawText(axis.getFormattedLabel(i), x, y - (fm.ascent + fm.descent) / 2f + axis.getYOffset(), mAxisPaint);
        }
    }
}
