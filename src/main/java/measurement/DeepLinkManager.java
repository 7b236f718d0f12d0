package measurement;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

import analytics.ServiceRef;

/**
 * Handles the deferred deep link an analytics install may carry: remembers that it was fetched,
 * logs through its log channels and reports the campaign event.
 */
public final class DeepLinkManager {

    /** Stored state: whether the deferred deep link was already fetched. */
    public static final class Prefs {
        public final AtomicBoolean deepLinkRetrieved = new AtomicBoolean(false);
    }

    /** One log level. */
    public static final class Channel {
        private final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, "FA", message);
        }

        public void logValue(Object value, String message) {
            Log.println(priority, "FA", message + ": " + value);
        }

        public void logPair(String message, Object first, Object second) {
            Log.println(priority, "FA", message + ": " + first + ", " + second);
        }

        public void logTriple(String message, Object first, Object second, Object third) {
            Log.println(priority, "FA", message + ": " + first + ", " + second + ", " + third);
        }
    }

    /** The log channels by level. */
    public static final class LogChannels {
        public final Channel notices = new Channel(Log.INFO);
        public final Channel warnings = new Channel(Log.WARN);
        public final Channel errors = new Channel(Log.ERROR);
    }

    /** Records analytics events. */
    public interface EventLogger {
        void logEvent(String origin, String name, Bundle params);
    }

    public final Context context;
    public final Prefs prefs;
    public final LogChannels log;
    public final ServiceRef serviceRef;
    public final EventLogger eventLogger;

    public DeepLinkManager(Context context, Prefs prefs, LogChannels log, ServiceRef serviceRef, EventLogger eventLogger) {
        this.context = context;
        this.prefs = prefs;
        this.log = log;
        this.serviceRef = serviceRef;
        this.eventLogger = eventLogger;
    }

    /** Fails when a component is used before it was created. */
    public static void checkInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    /** Fails when the log is used before it was created. */
    public static void checkLogReady(Object log) {
        if (log == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
