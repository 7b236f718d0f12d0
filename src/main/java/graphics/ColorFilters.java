package graphics;

import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

/**
 * Color filters that tint icons.
 */
public final class ColorFilters {

    private ColorFilters() {
    }

    /** Paints the drawable's visible pixels with the color (keeps its alpha). */
    public static ColorFilter create(int color) {
        return new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /** The same tint under the name the list adapters use. */
    public static ColorFilter createBlendFilter(int color) {
        return create(color);
    }
}
