package requests;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

/**
 * Helpers for the Volley requests that ApiRequests builds.
 */
public final class RequestUtils {
    private RequestUtils() {
    }

    /**
     * Gives the request Volley's retry policy: the first try waits timeoutMs, then up to
     * maxRetries more tries, each timeout multiplied by backoff.
     */
    public static void applyRetryPolicy(int timeoutMs, int maxRetries, float backoff, Request<?> request) {
        request.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, maxRetries, backoff));
    }

    /** The school URL the source gives (preferences, context...) followed by path (UrlBuilder.buildUrl). */
    public static String buildUrl(Object source, StringBuilder sb, String path) {
        return urls.UrlBuilder.buildUrl(source, sb, path);
    }

    /** The current time in epoch milliseconds. */
    public static long now() {
        return System.currentTimeMillis();
    }
}
