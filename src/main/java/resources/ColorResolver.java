package resources;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Resolves a color resource for the context's current theme.
 */
public final class ColorResolver {

    private ColorResolver() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
