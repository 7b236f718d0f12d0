package utils;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.helper.AppHelper;
import app.sort.SystemData;

/**
 * Date and text helpers of the health screens, and the device facts sent with saved records.
 */
public final class AppUtils {
    private static final String[] DATE_PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd", "dd/MM/yyyy HH:mm:ss", "dd/MM/yyyy HH:mm", "dd/MM/yyyy"};

    public final Context context;

    public AppUtils(Context context) {
        this.context = context;
    }

    /** The device facts (model, name, OS, IP) sent as MaqCre and the like. */
    public SystemData getSystemData() {
        return new AppHelper(context).getDeviceInfo();
    }

    /**
     * Reads a server date ("2024-03-05T08:00:00", "2024-03-05", "05/03/2024"...). Returns null
     * for null, blank or unreadable text.
     */
    public static Date parseDate(String text) {
        if (text == null || text.trim().isEmpty()) return null;
        String value = text.trim();
        for (String pattern : DATE_PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            try {
                return format.parse(value);
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return null;
    }

    /** The date in the pattern and locale; "" for a null date. */
    public static String formatDate(String pattern, Date date, Locale locale) {
        if (date == null) return "";
        return new SimpleDateFormat(pattern, locale).format(date);
    }

    /** The text with its first letter in upper case ("martes, 05 de marzo" -> "Martes, 05 de marzo"). */
    public static String capitalize(String text) {
        if (text == null || text.isEmpty()) return text == null ? "" : text;
        return text.substring(0, 1).toUpperCase(Locale.getDefault()) + text.substring(1);
    }
}
