package fonts;

import android.util.TypedValue;

/**
 * Per-thread scratch value for resource lookups made while binding list rows.
 */
public final class FontLoader {
    public static final ThreadLocal<TypedValue> cache = new ThreadLocal<TypedValue>() {
        @Override
        protected TypedValue initialValue() {
            return new TypedValue();
        }
    };

    private FontLoader() {
    }
}
