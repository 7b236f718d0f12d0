package app.colors;

import androidx.core.graphics.ColorUtils;

/** Colour arithmetic on packed ARGB ints. */
public final class ColorMath {

    /** Scratch array reused by luminance checks on each thread. */
    public static final ThreadLocal<double[]> tempArray = new ThreadLocal<>();

    private ColorMath() {
    }

    /** color with its alpha replaced by alpha (0-255). */
    public static int withAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }

    /** foreground drawn over background. */
    public static int blend(int foreground, int background) {
        return ColorUtils.compositeColors(foreground, background);
    }
}
