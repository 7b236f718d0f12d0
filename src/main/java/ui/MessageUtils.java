package ui;

import android.content.Context;
import android.graphics.Bitmap;

import app.helper.AppHelper;

/** The helpers the message detail handler calls by these names; each one is AppHelper's. */
public final class MessageUtils {
    private MessageUtils() {
    }

    /** A theme attribute's colour as a "#RRGGBB" text for HTML. */
    public static String getColorHex(Context context, int attr) {
        return AppHelper.colorFromAttr(context, attr);
    }

    public static String capitalize(String text) {
        return AppHelper.capitalize(text);
    }

    /** A round picture with the initials of name. */
    public static Bitmap createAvatar(Context context, String name) {
        return AppHelper.createInitialBitmap(context, name);
    }

    /** Removes the notification that message idCor raised, if it still shows. */
    public static void clearNotification(Context context, String idCor) {
        AppHelper.cancelNotification(context, idCor);
    }
}
