// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.Chart (the library is served on JitPack only).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every chart view: holds the data, the x axis, legend and description, works out the
 * plotting area and draws everything but the data itself, which the subclasses draw.
 */
public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends ViewGroup {

    protected T mData = null;
    protected XAxis mXAxis;
    protected Description mDescription;
    protected Legend mLegend;
    protected boolean mTouchEnabled = true;
    protected boolean mHighLightPerTapEnabled = true;
    protected String mNoDataText = "No chart data available.";
    protected float mExtraLeftOffset = 0f;
    protected float mExtraTopOffset = 0f;
    protected float mExtraRightOffset = 0f;
    protected float mExtraBottomOffset = 0f;
    /** The area the data is drawn in, worked out on every draw. */
    protected final RectF mContentRect = new RectF();
    /** Jobs waiting for the view to get its size. */
    protected final ArrayList<Runnable> mJobs = new ArrayList<>();
    protected final Paint mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mShapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected void init() {
        setWillNotDraw(false);
        mXAxis = new XAxis();
        mDescription = new Description();
        mLegend = new Legend();
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(Utils.convertDpToPixel(12f));
    }

    /** Sets the data and redraws; null shows the no-data text. */
    public void setData(T data) {
        mData = data;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    /** Call after the data changed: recomputes the bounds and redraws. */
    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
            calcMinMax();
        }
        invalidate();
    }

    public void clear() {
        mData = null;
        invalidate();
    }

    public boolean isEmpty() {
        return mData == null || mData.getEntryCount() <= 0;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setTouchEnabled(boolean enabled) {
        // This stub only stores the flag, since it has no touch handling. MPAndroidChart handles
        // taps and gestures on the chart while it is on.
        mTouchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        return mTouchEnabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        // Nothing in this stub reads the flag. MPAndroidChart highlights the tapped value while it
        // is on.
        mHighLightPerTapEnabled = enabled;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextColor(int color) {
        mInfoPaint.setColor(color);
    }

    /** Extra room (in dp) around the plotting area. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeftOffset = Utils.convertDpToPixel(left);
        mExtraTopOffset = Utils.convertDpToPixel(top);
        mExtraRightOffset = Utils.convertDpToPixel(right);
        mExtraBottomOffset = Utils.convertDpToPixel(bottom);
        invalidate();
    }

    /** Centre of the plotting area. */
    public MPPointF getCenterOffsets() {
        return MPPointF.getInstance(mContentRect.centerX(), mContentRect.centerY());
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    /** Runs the job now if the view has its size, else once it gets it. */
    public void addViewportJob(Runnable job) {
        if (getWidth() > 0 && getHeight() > 0) {
            post(job);
        } else {
            mJobs.add(job);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            for (Runnable job : mJobs) {
                post(job);
            }
            mJobs.clear();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) Utils.convertDpToPixel(50f);
        setMeasuredDimension(
                Math.max(getSuggestedMinimumWidth(), resolveSize(size, widthMeasureSpec)),
                Math.max(getSuggestedMinimumHeight(), resolveSize(size, heightMeasureSpec)));
    }

    /**
     * Child views added to this stub are never laid out. MPAndroidChart lays each child out over
     * the whole view.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // A chart has no child views.
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            if (mNoDataText != null && mNoDataText.length() > 0) {
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            }
            return;
        }
        calcMinMax();
        float legendHeight = legendHeight();
        mContentRect.set(getPaddingLeft() + mExtraLeftOffset, getPaddingTop() + mExtraTopOffset,
                getWidth() - getPaddingRight() - mExtraRightOffset,
                getHeight() - getPaddingBottom() - mExtraBottomOffset);
        if (mLegend.isEnabled() && !mLegend.isDrawInsideEnabled()) {
            if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
                mContentRect.top += legendHeight;
            } else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
                mContentRect.bottom -= legendHeight;
            }
        }
        computeOffsets(mContentRect);
        drawChart(canvas);
        drawLegend(canvas, legendHeight);
        drawDescription(canvas);
    }

    /** Works out the axis ranges from the data. */
    protected abstract void calcMinMax();

    /** Shrinks the area by what the axes need around it. */
    protected abstract void computeOffsets(RectF area);

    /** Draws axes and data into mContentRect. */
    protected abstract void drawChart(Canvas canvas);

    /** One legend row per data set with a label: label text and colour. */
    protected List<Object[]> legendEntries() {
        List<Object[]> entries = new ArrayList<>();
        if (mData == null) {
            return entries;
        }
        for (DataSet<? extends Entry> set : mData.getDataSets()) {
            // Here a set without a label gets no legend row, and each set shows only its one
            // colour. MPAndroidChart's legend still draws a form for an unlabelled set and draws
            // one form per colour of a multi-colour set.
            if (set.getLabel() != null) {
                entries.add(new Object[]{set.getLabel(), set.getColor(), set});
            }
        }
        return entries;
    }

    private float formSize() {
        return Utils.convertDpToPixel(mLegend.getFormSize());
    }

    private float entryWidth(Object[] entry) {
        mTextPaint.setTextSize(mLegend.getTextSize());
        float form = mLegend.getForm() == Legend.LegendForm.NONE ? 0f
                : formSize() + Utils.convertDpToPixel(mLegend.getFormToTextSpace());
        return form + mTextPaint.measureText((String) entry[0]);
    }

    /** Rows of legend entries that fit the width. */
    private List<List<Object[]>> legendRows() {
        List<List<Object[]>> rows = new ArrayList<>();
        float max = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * mLegend.getXOffset();
        float space = Utils.convertDpToPixel(mLegend.getXEntrySpace());
        List<Object[]> row = new ArrayList<>();
        float used = 0f;
        for (Object[] entry : legendEntries()) {
            float w = entryWidth(entry);
            boolean vertical = mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL;
            // Rows always wrap once the next entry would pass the width. MPAndroidChart wraps a
            // horizontal legend only when word wrap is enabled, which it is not by default.
            if (!row.isEmpty() && (vertical || used + space + w > max)) {
                rows.add(row);
                row = new ArrayList<>();
                used = 0f;
            }
            used += (row.isEmpty() ? 0f : space) + w;
            row.add(entry);
        }
        if (!row.isEmpty()) {
            rows.add(row);
        }
        return rows;
    }

    private float lineHeight() {
        mTextPaint.setTextSize(mLegend.getTextSize());
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        return Math.max(fm.descent - fm.ascent, formSize())
                + Utils.convertDpToPixel(mLegend.getYEntrySpace());
    }

    /** Height the legend takes, 0 when disabled or empty. */
    protected float legendHeight() {
        if (!mLegend.isEnabled() || getWidth() == 0) {
            return 0f;
        }
        int rows = legendRows().size();
        return rows == 0 ? 0f : rows * lineHeight() + 2 * mLegend.getYOffset();
    }

    protected void drawLegend(Canvas canvas, float legendHeight) {
        if (!mLegend.isEnabled() || legendHeight <= 0f) {
            return;
        }
        List<List<Object[]>> rows = legendRows();
        float space = Utils.convertDpToPixel(mLegend.getXEntrySpace());
        float lineHeight = lineHeight();
        float top;
        switch (mLegend.getVerticalAlignment()) {
            case TOP:
                top = getPaddingTop() + mLegend.getYOffset();
                break;
            case CENTER:
                top = (getHeight() - legendHeight) / 2f + mLegend.getYOffset();
                break;
            default:
                top = getHeight() - getPaddingBottom() - legendHeight + mLegend.getYOffset();
                break;
        }
        mTextPaint.setTextSize(mLegend.getTextSize());
        mTextPaint.setColor(mLegend.getTextColor());
        mTextPaint.setTypeface(mLegend.getTypeface());
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float formSize = formSize();
        for (List<Object[]> row : rows) {
            float rowWidth = 0f;
            for (Object[] entry : row) {
                rowWidth += entryWidth(entry);
            }
            rowWidth += space * (row.size() - 1);
            float x;
            switch (mLegend.getHorizontalAlignment()) {
                case CENTER:
                    x = (getWidth() - rowWidth) / 2f;
                    break;
                case RIGHT:
                    x = getWidth() - getPaddingRight() - mLegend.getXOffset() - rowWidth;
                    break;
                default:
                    x = getPaddingLeft() + mLegend.getXOffset();
                    break;
            }
            float centerY = top + lineHeight / 2f;
            for (Object[] entry : row) {
                if (mLegend.getForm() != Legend.LegendForm.NONE) {
                    drawForm(canvas, x, centerY, formSize, (Integer) entry[1], (DataSet<?>) entry[2]);
                    x += formSize + Utils.convertDpToPixel(mLegend.getFormToTextSpace());
                }
                String label = (String) entry[0];
                canvas.drawText(label, x, centerY - (fm.ascent + fm.descent) / 2f, mTextPaint);
                x += mTextPaint.measureText(label) + space;
            }
            top += lineHeight;
        }
    }

    private void drawForm(Canvas canvas, float x, float centerY, float size, int color, DataSet<?> set) {
        Legend.LegendForm form = set.getForm() == Legend.LegendForm.DEFAULT ? mLegend.getForm() : set.getForm();
        if (form == Legend.LegendForm.DEFAULT) {
            form = Legend.LegendForm.SQUARE;
        }
        mShapePaint.setColor(color);
        mShapePaint.setPathEffect(null);
        switch (form) {
            case EMPTY:
            case NONE:
                break;
            case CIRCLE:
                mShapePaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(x + size / 2f, centerY, size / 2f, mShapePaint);
                break;
            case LINE: {
                float width = Float.isNaN(set.getFormLineWidth()) ? mLegend.getFormLineWidth() : set.getFormLineWidth();
                DashPathEffect dash = set.getFormLineDashEffect();
                mShapePaint.setStyle(Paint.Style.STROKE);
                mShapePaint.setStrokeWidth(Utils.convertDpToPixel(width));
                mShapePaint.setPathEffect(dash);
                canvas.drawLine(x, centerY, x + size, centerY, mShapePaint);
                mShapePaint.setPathEffect(null);
                break;
            }
            default:
                mShapePaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(x, centerY - size / 2f, x + size, centerY + size / 2f, mShapePaint);
                break;
        }
    }

    protected void drawDescription(Canvas canvas) {
        if (!mDescription.isEnabled() || mDescription.getText() == null || mDescription.getText().isEmpty()) {
            return;
        }
        mTextPaint.setTextSize(mDescription.getTextSize());
        mTextPaint.setColor(mDescription.getTextColor());
        mTextPaint.setTypeface(mDescription.getTypeface());
        mTextPaint.setTextAlign(mDescription.getTextAlign());
        float x = getWidth() - getPaddingRight() - mDescription.getXOffset();
        float y = getHeight() - getPaddingBottom() - mDescription.getYOffset();
        canvas.drawText(mDescription.getText(), x, y, mTextPaint);
    }
}
