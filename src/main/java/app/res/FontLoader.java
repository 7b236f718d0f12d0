package app.res;

import android.util.TypedValue;

/**
 * Resource reading helpers: one TypedValue per thread, reused by attribute and resource lookups.
 */
public final class FontLoader {

    private FontLoader() {
    }

    public static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();
}
