// Stand-in for MPAndroidChart's com.github.mikephil.charting.utils.Utils (the library is served on JitPack only).
package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;

/** Unit conversion and text measuring used by the chart stand-in. */
public final class Utils {

    private static final Rect BOUNDS = new Rect();

    private Utils() {
    }

    /** Converts density-independent pixels to pixels of the device's screen. */
    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** Width of text drawn with the paint, in pixels. */
    public static int calcTextWidth(Paint paint, String text) {
        return (int) paint.measureText(text);
    }

    /** Height of text drawn with the paint, in pixels. */
    public static int calcTextHeight(Paint paint, String text) {
        paint.getTextBounds(text, 0, text.length(), BOUNDS);
        return BOUNDS.height();
    }
}
