/*
 * Holds one shared DefaultDispatcher, built once at class load with SentinelPair.FIRST as its key.
 */
package app.font;

import app.core2.SentinelPair;

public final class DispatcherProvider {

    public static final DefaultDispatcher defaultDispatcher;

    static {
        SentinelPair key = SentinelPair.FIRST;
        defaultDispatcher = new DefaultDispatcher(key);
    }
}
