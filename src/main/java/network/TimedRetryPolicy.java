package network;

import com.android.volley.DefaultRetryPolicy;

/**
 * Volley retry policy built from (backoff multiplier, timeout in ms, retries): each attempt waits up
 * to the timeout, grown by the multiplier after every failure.
 */
public final class TimedRetryPolicy extends DefaultRetryPolicy {

    public TimedRetryPolicy(float backoffMultiplier, int timeoutMs, int maxRetries) {
        super(timeoutMs, maxRetries, backoffMultiplier);
    }
}
