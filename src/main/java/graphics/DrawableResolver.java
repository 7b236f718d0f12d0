package graphics;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.drawable.DrawableDecoderCompat;

/**
 * Loads a drawable resource with the given theme (Glide's DrawableDecoderCompat does the work).
 */
public final class DrawableResolver {
    private DrawableResolver() {
    }

    public static Drawable getDrawable(Context ourContext, Context targetContext, int id, Resources.Theme theme) {
        if (theme == null) {
            return DrawableDecoderCompat.getDrawable(ourContext, targetContext, id);
        }
        return DrawableDecoderCompat.getDrawable(targetContext, id, theme);
    }
}
