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
}
