/*
 * Base of the picker's sliders: subclasses supply valueOf, drawTrack and onValueChanged, while
 * this class lays out the track, draws the indicator and turns touches into a value from 0 to 1.
 * setColor takes a colour from the picker and never calls onValueChanged. Only touches call it, so
 * a picker update does not echo back to the picker. setColorPicker must be called first for drags
 * to reach a picker.
 */
package app.colorpicker.slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import app.colorpicker.view.ColorPickerView;

/**
 * A horizontal bar under a colour picker that sets one part of the colour (value 0..1) by
 * dragging its indicator; the picker hears every change.
 */
public abstract class ColorSlider extends View {
    public Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int color = 0xffffffff;
    protected float value = 1f;
    protected boolean showBorder;
    protected ColorPickerView colorPicker;

    public ColorSlider(Context context) {
        super(context);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setColorPicker(ColorPickerView colorPicker) {
        this.colorPicker = colorPicker;
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    public void setColor(int color) {
        this.color = color;
        this.value = valueOf(color);
        invalidate();
    }

    public float getValue() {
        return value;
    }

    /** The slider's part of color, 0..1. */
    protected abstract float valueOf(int color);

    /** Paints the track between left and right, from value 0 to 1. */
    protected abstract void drawTrack(Canvas canvas, float left, float top, float right, float bottom);

    /** Tells the picker that the value changed. */
    protected abstract void onValueChanged(float value);

    @Override
    protected void onDraw(Canvas canvas) {
        // The indicator radius is half the height, and the track is inset by that radius on each
        // side so the circle at value 0 or 1 stays inside the view. For a 200x40 view, the track
        // runs from x 20 to 180 and y 10 to 30.
        float radius = getHeight() / 2f;
        float left = radius;
        float right = getWidth() - radius;
        float top = radius / 2f;
        float bottom = getHeight() - radius / 2f;
        drawTrack(canvas, left, top, right, bottom);
        if (showBorder) {
            borderPaint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(left, top, right, bottom, borderPaint);
        }
        // Linear placement: value 0.5 in that example puts the circle at x 100 with radius 15.
        float x = left + value * (right - left);
        canvas.drawCircle(x, getHeight() / 2f, radius * 0.75f, indicatorPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE
                || event.getAction() == MotionEvent.ACTION_UP) {
            float radius = getHeight() / 2f;
            // Same span as the track in onDraw; it is at least 1 so a view no wider than its
            // height never divides by zero or a negative.
            float width = Math.max(1f, getWidth() - 2 * radius);
            // Touches past either end clamp to 0 or 1; x 60 on a 200x40 view gives (60-20)/160 =
            // 0.25.
            value = Math.max(0f, Math.min(1f, (event.getX() - radius) / width));
            onValueChanged(value);
            invalidate();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
