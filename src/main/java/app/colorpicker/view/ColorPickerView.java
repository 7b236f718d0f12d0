/*
 * Keeps the chosen colour as separate hue, saturation, lightness and alpha fields and rebuilds the
 * ARGB int in getSelectedColor when needed. Touches on the disc set hue and saturation, and
 * attached sliders call setLightness or setAlphaValue. Each of these paths ends in colorChanged,
 * which stores the colour in the selected slot, refreshes the alpha slider, notifies decorators
 * and redraws. selectColor loads all four fields from an outside colour and refreshes views only
 * when asked. Sliders are attached through setLightnessSlider and setAlphaSlider, which link them
 * back to this picker and seed them with the current colour.
 */
package app.colorpicker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import app.colorpicker.slider.AlphaSlider;
import app.colorpicker.slider.LightnessSlider;
import app.picker.ColorPicker;

/**
 * A colour chooser: a disc of coloured dots (hue around, saturation outwards) in density rings,
 * plus optional lightness and alpha sliders. Touching a dot selects its colour; the sliders change
 * its lightness and opacity. colorSlots keeps up to five colours, selectedSlot the one shown.
 */
public class ColorPickerView extends View implements ColorPicker {

    /** Told each time the user picks a colour. */
    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    /** How the dots are laid out: a flower (more dots on outer rings) or a plain disc. */
    public static final class Renderer {
        /**
         * True gives 6 dots per ring index and smaller inner dots; false puts density*3 equal dots
         * on every ring.
         */
        final boolean flower;

        public Renderer(boolean flower) {
            this.flower = flower;
        }
    }

    /**
     * Number of rings, centre included; setDensity keeps it at least 2, which keeps the density-1
     * divisor in onDraw from being zero.
     */
    public int density = 10;
    public float widthRatio = 1f;
    public float heightRatio = 1f;
    /**
     * Five saved colours, null until written; selectedSlot picks the one that selectColor and
     * colorChanged overwrite, and an index outside 0..4 leaves every slot as it is.
     */
    public Integer[] colorSlots = new Integer[5];
    public int selectedSlot;
    public Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public ArrayList<Object> colorChangeListeners = new ArrayList<>();
    public ArrayList<OnColorSelectedListener> decorators = new ArrayList<>();
    public TextWatcher textWatcher;
    public int initialColor = Color.WHITE;
    public int rowCount = -1;
    public int rendererResId;
    public int styleResId;

    private Renderer renderer = new Renderer(true);
    private boolean showBorder;
    private float hue;
    private float saturation;
    private float lightness = 1f;
    private float alpha = 1f;
    private LightnessSlider lightnessSlider;
    private AlphaSlider alphaSlider;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setRenderer(Renderer renderer) {
        this.renderer = renderer;
        invalidate();
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        invalidate();
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    public void setLightnessSlider(LightnessSlider slider) {
        this.lightnessSlider = slider;
        slider.setColorPicker(this);
        // Seeds the slider with the current colour so its indicator matches before the first
        // touch.
        slider.setColor(getSelectedColor());
    }

    public void setAlphaSlider(AlphaSlider slider) {
        this.alphaSlider = slider;
        slider.setColorPicker(this);
        slider.setColor(getSelectedColor());
    }

    /** Makes color the selected one (and the selected slot's colour); updateViews redraws. */
    public void selectColor(int color, boolean updateViews) {
        float[] hsv = new float[3];
        // Splits the colour into the HSV parts the disc keeps, so later lightness or alpha changes
        // start from it; 0x80FF0000 gives hue 0, saturation 1, lightness 1 and alpha 128/255.
        Color.colorToHSV(color, hsv);
        hue = hsv[0];
        saturation = hsv[1];
        lightness = hsv[2];
        alpha = Color.alpha(color) / 255f;
        if (selectedSlot >= 0 && selectedSlot < colorSlots.length) {
            colorSlots[selectedSlot] = color;
        }
        // With updateViews false, only the fields and the slot change; updateColorWheel can bring
        // the sliders and disc in line later.
        if (updateViews) {
            if (lightnessSlider != null) lightnessSlider.setColor(color);
            if (alphaSlider != null) alphaSlider.setColor(color);
            invalidate();
        }
    }

    /** The colour typed in the hex field (app.chat.listeners.MultiTextWatcher mode 2): as selectColor. */
    public void setColor(int color, boolean updateViews) {
        selectColor(color, updateViews);
    }

    /** Brings the sliders in line with the selected colour and redraws the wheel. */
    public void updateColorWheel() {
        int color = getSelectedColor();
        if (lightnessSlider != null) lightnessSlider.setColor(color);
        if (alphaSlider != null) alphaSlider.setColor(color);
        invalidate();
    }

    public void setLightness(float value) {
        lightness = value;
        colorChanged();
    }

    public void setAlphaValue(float value) {
        alpha = value;
        colorChanged();
    }

    @Override
    public int getSelectedColor() {
        int rgb = Color.HSVToColor(new float[]{hue, saturation, lightness});
        // Alpha is rounded to 0..255 and placed in the top byte over the RGB of the HSV colour;
        // alpha 0.5 gives 128 (0x80).
        return (Math.round(alpha * 255) << 24) | (rgb & 0x00ffffff);
    }

    @Override
    public Integer[] getAllColors() {
        // Returns the live array, so a caller's writes to it show up here.
        return colorSlots;
    }

    private void colorChanged() {
        int color = getSelectedColor();
        if (selectedSlot >= 0 && selectedSlot < colorSlots.length) {
            colorSlots[selectedSlot] = color;
        }
        // The alpha slider's gradient depends on the RGB, which lightness, hue and saturation
        // change; the touch path updates the lightness slider before calling this method.
        if (alphaSlider != null) alphaSlider.setColor(color);
        for (OnColorSelectedListener listener : decorators) {
            listener.onColorSelected(color);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // A height of 0 falls back to the width, so the view is square at the smaller side before
        // each ratio stretches it; 300x500 with both ratios 1 gives 300x300.
        int size = height == 0 ? width : Math.min(width, height);
        setMeasuredDimension((int) (size * widthRatio), (int) (size * heightRatio));
    }

    private float ringStep() {
        // Spacing between rings is half the smaller side split into density steps; 300 px with
        // density 10 gives 15 px.
        return Math.min(getWidth(), getHeight()) / 2f / density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float step = ringStep();
        float dot = step * 0.4f;
        for (int ring = 0; ring < density; ring++) {
            float radius = ring * step;
            // The centre ring has one dot; flower rings grow by 6 per ring (ring 3 has 18), while
            // plain rings all have density*3.
            int count = ring == 0 ? 1 : (renderer.flower ? ring * 6 : density * 3);
            for (int i = 0; i < count; i++) {
                float angle = 360f * i / count;
                // Saturation rises from 0 at the centre to 1 on the outermost ring, ring
                // density-1.
                float sat = (float) ring / (density - 1);
                // Every dot takes the current lightness and alpha, so the whole disc darkens and
                // fades with the sliders.
                dotPaint.setColor(Color.HSVToColor(Math.round(alpha * 255), new float[]{angle, sat, lightness}));
                float x = cx + radius * (float) Math.cos(Math.toRadians(angle));
                float y = cy + radius * (float) Math.sin(Math.toRadians(angle));
                canvas.drawCircle(x, y, renderer.flower ? dot * (0.5f + sat / 2) : dot, dotPaint);
            }
        }
        // Inverse of the ring layout: saturation 1 puts the marker on the outermost ring, at
        // (density-1)*step from the centre.
        float selRadius = saturation * (density - 1) * step;
        float sx = cx + selRadius * (float) Math.cos(Math.toRadians(hue));
        float sy = cy + selRadius * (float) Math.sin(Math.toRadians(hue));
        fillPaint.setColor(getSelectedColor());
        canvas.drawCircle(sx, sy, dot * 1.5f, fillPaint);
        if (showBorder) {
            borderPaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(sx, sy, dot * 1.5f, borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float dx = event.getX() - getWidth() / 2f;
            float dy = event.getY() - getHeight() / 2f;
            // Radius of the outermost ring. Touches beyond it clamp to saturation 1, and a zero
            // radius gives 0 instead of a division by zero. With step 15 and density 10, a touch
            // 67.5 px from the centre gives saturation 0.5.
            float max = (density - 1) * ringStep();
            float dist = (float) Math.sqrt(dx * dx + dy * dy);
            saturation = max <= 0 ? 0f : Math.min(1f, dist / max);
            // atan2 gives -180..180 degrees, and adding 360 then taking the remainder maps this to
            // 0..360. Because screen y grows downward, a touch straight below the centre gives hue
            // 90.
            hue = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
            if (lightnessSlider != null) {
                // The lightness slider gets the new hue and saturation before colorChanged, so its
                // gradient follows the touched dot.
                lightnessSlider.setColor(Color.HSVToColor(new float[]{hue, saturation, lightness}));
            }
            colorChanged();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
