package app.text;

import android.util.Log;

/**
 * Text helpers for requests: building endpoint URLs and logging request failures.
 */
public final class StringHelper {

    private StringHelper() {
    }

    /** The base URL followed by the path, built in the given builder. */
    public static String concat(String baseUrl, StringBuilder builder, String path) {
        builder.append(baseUrl == null ? "" : baseUrl).append(path);
        return builder.toString();
    }

    /** Logs a failed request under the tag, with the prefix and the failure's text. */
    public static void logThrowable(Throwable error, StringBuilder builder, String prefix, String tag) {
        builder.append(prefix).append(error);
        Log.e(tag == null ? "Request" : tag, builder.toString(), error);
    }

    /** base followed by path. */
    public static String concat(String base, String path) {
        return base + path;
    }

    /** The same as logThrowable, under the name the library screens use. */
    public static void logError(Throwable error, StringBuilder builder, String prefix, String tag) {
        logThrowable(error, builder, prefix, tag);
    }

    /** Appends value and suffix to builder and returns the whole text. */
    public static String appendAll(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    /** count followed by text, e.g. 2 and " autorizaciones" give "2 autorizaciones" (DateFormatter.withCount). */
    public static String numberWith(int count, String text) {
        return format.DateFormatter.withCount(count, text);
    }
}
