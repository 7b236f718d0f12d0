package app.core2;

import app.context.CoroutineContextKey;

/**
 * Two distinct marker instances used as context keys.
 */
public final class SentinelPair implements CoroutineContextKey {

    /**
     * FIRST and SECOND are separate objects, so they never match each other as keys.
     */
    public static final SentinelPair FIRST = new SentinelPair();

    public static final SentinelPair SECOND = new SentinelPair();
}
