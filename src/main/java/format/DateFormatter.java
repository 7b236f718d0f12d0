package format;

import android.util.Log;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.base.ApiResponse;

/**
 * Small shared helpers: dates as text in a given locale, short string joins, error logs, the
 * "Exito" test of API responses and the start of a fragment transaction. Every other
 * DateFormatter name in the program points here.
 */
public final class DateFormatter {

    private DateFormatter() {
    }

    // ---- dates --------------------------------------------------------------------------------

    /** date as text by pattern, in the locale language_country (e.g. "es", "PE"). */
    public static String format(String language, String country, Date date, String pattern) {
        return new SimpleDateFormat(pattern, new Locale(language, country)).format(date);
    }

    public static String formatDate(String language, String country, Date date, String pattern) {
        return format(language, country, date, pattern);
    }

    public static String formatLocalized(String language, String country, Date date, String pattern) {
        return format(language, country, date, pattern);
    }

    public static String formatWithLocale(String language, String country, Date date, String pattern) {
        return format(language, country, date, pattern);
    }

    public static String formatWithPattern(String language, String country, Date date, String pattern) {
        return format(language, country, date, pattern);
    }

    /** date as text by pattern in the given locale. */
    public static String format(String pattern, Date date, Locale locale) {
        return new SimpleDateFormat(pattern, locale).format(date);
    }

    public static String formatDate(String pattern, Date date, Locale locale) {
        return format(pattern, date, locale);
    }

    // ---- strings -------------------------------------------------------------------------------

    public static String join(String a, String b, String c) {
        return a + b + c;
    }

    public static String join(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    public static String joinParts(String a, String b, String c) {
        return a + b + c;
    }

    public static String joinParts(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    public static String concat(Object value, String text) {
        return value + text;
    }

    /** count followed by text, e.g. "3 Nuevas publicaciones". */
    public static String withCount(int count, String text) {
        return count + text;
    }

    /** A builder holding first + second, for the caller to go on appending. */
    public static StringBuilder startBuilder(String first, String second) {
        StringBuilder sb = new StringBuilder();
        sb.append(first);
        sb.append(second);
        return sb;
    }

    public static StringBuilder builderOf(String first, String second) {
        return startBuilder(first, second);
    }

    /** The name of a maps renderer type: 1 LEGACY, 2 LATEST. */
    public static String rendererName(int type) {
        switch (type) {
            case 1:
                return "LEGACY";
            case 2:
                return "LATEST";
            default:
                return "null";
        }
    }

    public static String tagName(int type) {
        return rendererName(type);
    }

    // ---- logging --------------------------------------------------------------------------------

    /** Logs the throwable's message under tag at the given level ("v", "d", "i", "w" or "e"). */
    public static void logError(String level, String tag, Throwable throwable) {
        String message = String.valueOf(throwable.getMessage());
        switch (level) {
            case "v":
                Log.v(tag, message, throwable);
                break;
            case "d":
                Log.d(tag, message, throwable);
                break;
            case "i":
                Log.i(tag, message, throwable);
                break;
            case "w":
                Log.w(tag, message, throwable);
                break;
            default:
                Log.e(tag, message, throwable);
                break;
        }
    }

    public static void log(String level, String tag, Throwable throwable) {
        logError(level, tag, throwable);
    }

    // ---- API responses --------------------------------------------------------------------------

    /** True when the response says "Exito": true. name names the value in the null error. */
    public static boolean isApproved(ApiResponse response, String name) {
        if (response == null) {
            throw new NullPointerException(name + " must not be null");
        }
        return Boolean.TRUE.equals(response.getApprove());
    }

    public static boolean isValid(ApiResponse response, String name) {
        return isApproved(response, name);
    }

    public static boolean isValidResponse(ApiResponse response, String name) {
        return isApproved(response, name);
    }

    public static boolean checkApproved(ApiResponse response, String name) {
        return isApproved(response, name);
    }

    public static boolean checkApprove(ApiResponse response, String name) {
        return isApproved(response, name);
    }

    // ---- fragments ------------------------------------------------------------------------------

    /** A new transaction on manager (owner is the same manager, named by the caller). */
    public static FragmentTransaction beginTransaction(FragmentManager manager, FragmentManager owner) {
        return manager.beginTransaction();
    }
}
