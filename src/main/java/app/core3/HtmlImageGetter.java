/*
 * Supplies drawables for image tags in HTML text by treating each source as a drawable resource
 * name, looking first in the app's own package and then in the Android framework.
 */
package app.core3;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Html;

// implements Html.ImageGetter
public final class HtmlImageGetter implements Html.ImageGetter {
    public final Context context;

    public HtmlImageGetter(Context context) {
        this.context = context;
    }

    @Override
    public final Drawable getDrawable(String source) {

        Context context = this.context;

        int resourceId = context.getResources().getIdentifier(source, "drawable", context.getPackageName());

        if (resourceId == 0) {
            resourceId = context.getResources().getIdentifier(source, "drawable", "android");

        }

        // getIdentifier returns 0 when no resource has that name, so an unknown name yields null.
        if (resourceId == 0) {
            return null;

        } else {
            Resources resources = context.getResources();
            Drawable result = resources.getDrawable(resourceId, null);
            if (result != null) {
                // The height gets 2 extra pixels over the drawable's own size.
                result.setBounds(0, 0, result.getIntrinsicWidth(), result.getIntrinsicHeight() + 2);

            }

            return result;
        }
    }
}
