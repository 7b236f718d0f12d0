package graphics;

import androidx.core.graphics.ColorUtils;

/** Colour arithmetic: a translucent colour laid over another. */
public final class ColorMixer {

    private ColorMixer() {
    }

    /** foreground drawn over background (alpha compositing). */
    public static int composite(int foreground, int background) {
        return ColorUtils.compositeColors(foreground, background);
    }
}
