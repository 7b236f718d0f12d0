package drawables;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Tints drawables (the swipe actions' icons).
 */
public final class DrawableTints {

    private DrawableTints() {
    }

    /** Tints the drawable with color (on every API level). */
    public static void setTint(Drawable drawable, int color) {
        DrawableCompat.setTint(drawable, color);
    }
}
