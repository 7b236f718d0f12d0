package utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.ImageView;

import java.util.Date;

import app.helper.AppHelper;

/**
 * The helpers the publication details screen calls by these names: dates, names, avatar and background
 * pictures, theme colours, its progress dialog and its notification. Each one is AppHelper's.
 */
public final class Utils {
    private Utils() {
    }

    public static String capitalize(String text) {
        return AppHelper.capitalize(text);
    }

    /** Removes the notification this publication raised, if it is still showing. */
    public static void clearNotification(Context context, String idGesAca) {
        AppHelper.cancelNotification(context, idGesAca);
    }

    public static ProgressDialog createProgressDialog(Activity activity) {
        return AppHelper.createProgressDialog(activity);
    }

    /** The photo of a person (code, sex, person type I..X) on the school portal. */
    public static String getAvatarUrl(Context context, String code, String sex, String personType) {
        return AppHelper.buildImageUrl(context, code, sex, personType);
    }

    /** A theme attribute's colour as "#RRGGBB". */
    public static String getColorHex(Context context, int attr) {
        return AppHelper.colorFromAttr(context, attr);
    }

    /** Any of the server's date formats; null when the text is empty or unreadable. */
    public static Date parseDate(String text) {
        return AppHelper.parseFlexibleDate(text);
    }

    /** The school's logo, faded, behind the screen. */
    public static void setupBackground(ImageView imageView, Activity activity) {
        AppHelper.loadSchoolIcon(imageView, activity);
    }

    /** "Hace 5 min", "Ayer", ... for a moment in epoch milliseconds. */
    public static String timeAgo(long millis) {
        return AppHelper.formatRelativeTime(millis);
    }
}
