package compat;

import android.util.TypedValue;

/**
 * The per-thread scratch TypedValue that resource lookups (fonts, drawables, colors) reuse instead
 * of allocating one per call.
 */
public final class FontLoader {

    public static final ThreadLocal<TypedValue> tempValue = new ThreadLocal<>();

    /** The same per-thread value, as the map screen names it. */
    public static final ThreadLocal<TypedValue> cache = tempValue;

    private FontLoader() {
    }
}
