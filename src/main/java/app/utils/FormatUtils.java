package app.utils;

import android.content.Context;

import java.util.Date;
import java.util.Locale;

import app.helper.AppHelper;
import format.DateFormatter;

/** Date and colour helpers of the calendar detail screen (AppHelper's and DateFormatter's). */
public final class FormatUtils {
    private FormatUtils() {
    }

    /** Any of the server's date formats; null when the text is empty or unreadable. */
    public static Date parseDate(String text) {
        return AppHelper.parseFlexibleDate(text);
    }

    public static String formatDate(String pattern, Date date, Locale locale) {
        return DateFormatter.formatDate(pattern, date, locale);
    }

    /** A theme attribute's colour as "#RRGGBB". */
    public static String colorFromAttr(Context context, int attr) {
        return AppHelper.colorFromAttr(context, attr);
    }
}
