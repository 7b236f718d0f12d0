/*
 * The alpha slider reads a colour's alpha as 0..1 and forwards drags to the picker's alpha. Its
 * track is a grey-and-white checkerboard with a gradient over it, running from the colour fully
 * transparent to fully opaque.
 */
package app.colorpicker.slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * Sets the colour's opacity, from transparent (over a checker pattern) to opaque.
 */
public class AlphaSlider extends ColorSlider {
    public Paint checkerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AlphaSlider(Context context) {
        super(context);
    }

    @Override
    protected float valueOf(int color) {
        return Color.alpha(color) / 255f;
    }

    @Override
    protected void drawTrack(Canvas canvas, float left, float top, float right, float bottom) {
        // Cells are half the track height but at least 1 pixel, so two rows fill the track; cells
        // in the last column and row are clipped at the track edge.
        float cell = Math.max(1f, (bottom - top) / 2f);
        int row = 0;
        for (float y = top; y < bottom; y += cell, row++) {
            for (float x = left; x < right; x += cell) {
                // Parity of column index plus row alternates the shades, so the top-left cell is
                // grey.
                boolean dark = ((int) ((x - left) / cell) + row) % 2 == 0;
                checkerPaint.setColor(dark ? 0xffcccccc : 0xffffffff);
                canvas.drawRect(x, y, Math.min(x + cell, right), Math.min(y + cell, bottom), checkerPaint);
            }
        }
        // Forces full opacity so the gradient runs from this RGB at alpha 0 to alpha 255, whatever
        // alpha the colour has.
        int opaque = color | 0xff000000;
        overlayPaint.setShader(new LinearGradient(left, 0, right, 0, opaque & 0x00ffffff, opaque, Shader.TileMode.CLAMP));
        canvas.drawRect(left, top, right, bottom, overlayPaint);
    }

    @Override
    protected void onValueChanged(float value) {
        if (colorPicker != null) {
            colorPicker.setAlphaValue(value);
        }
    }
}
