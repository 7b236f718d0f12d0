package util;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

/** Theme colour look-ups of the list rows. */
public final class AppUtils {
    private AppUtils() {
    }

    /** The colour of theme attribute attr in view's context (0 when the theme lacks it). */
    public static int resolveColor(View view, int attr) {
        return resolveColorOrDefault(view.getContext(), attr, 0);
    }

    /** The colour of theme attribute attr, or fallback when the theme lacks it. */
    public static int resolveColorOrDefault(Context context, int attr, int fallback) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return fallback;
        }
        if (value.resourceId != 0) {
            return context.getColor(value.resourceId);
        }
        return value.data;
    }
}
