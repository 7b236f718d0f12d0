package app.support;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import urls.UrlBuilder;

/** Helpers for the Volley requests of the cleaning screens. */
public final class RequestHelpers {

    private RequestHelpers() {
    }

    /** builder + the school base URL held by preferences + path (see UrlBuilder.schoolUrl). */
    public static String buildUrl(Object preferences, StringBuilder builder, String path) {
        return UrlBuilder.build(preferences, builder, path);
    }

    /** Gives request a timeout, a retry count and a backoff multiplier. */
    public static void setRetryPolicy(int timeoutMs, int maxRetries, float backoffMultiplier, Request<?> request) {
        request.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, maxRetries, backoffMultiplier));
    }
}
