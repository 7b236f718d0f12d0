package transport;

import android.content.Context;

/**
 * Builds the creation context of a transport backend from the application context and the two
 * clocks (wall clock and monotonic) it timestamps events with.
 */
public final class CreationContextFactory {
    public final Context applicationContext;
    public final Object wallClock;
    public final Object monotonicClock;

    public CreationContextFactory(Context applicationContext, Object wallClock, Object monotonicClock) {
        this.applicationContext = applicationContext;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
    }
}
