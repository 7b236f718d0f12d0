/*
 * The slider's value is the colour's HSV value. Its track is a gradient from black to the
 * brightest form of the same hue and saturation, and drags set the picker's lightness.
 */
package app.colorpicker.slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;

/**
 * Sets the colour's lightness (HSV value), from black to the full colour.
 */
public class LightnessSlider extends ColorSlider {

    public LightnessSlider(Context context) {
        super(context);
    }

    @Override
    protected float valueOf(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return hsv[2];
    }

    @Override
    protected void drawTrack(Canvas canvas, float left, float top, float right, float bottom) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Setting the value to 1 makes the right end of the track full brightness, so the track
        // does not darken as lightness drops.
        hsv[2] = 1f;
        trackPaint.setShader(new LinearGradient(left, 0, right, 0, Color.BLACK, Color.HSVToColor(hsv), Shader.TileMode.CLAMP));
        canvas.drawRect(left, top, right, bottom, trackPaint);
    }

    @Override
    protected void onValueChanged(float value) {
        if (colorPicker != null) {
            colorPicker.setLightness(value);
        }
    }
}
