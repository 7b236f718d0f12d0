package resources;

import android.util.TypedValue;

/** A TypedValue per thread, reused while a drawable or font resource is read. */
public final class FontLoader {

    public static final ThreadLocal<TypedValue> cache = new ThreadLocal<>();

    private FontLoader() {
    }
}
