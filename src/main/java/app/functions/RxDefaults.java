package app.functions;

import app.util4.AppUtils;
import consumers.DateSelectionListener;

/**
 * Shared default callbacks for requests: the error consumer sends an unhandled error to the
 * global error reporter.
 */
public final class RxDefaults {
    private RxDefaults() {
    }

    public static final DateSelectionListener errorConsumer = error -> AppUtils.reportError((Throwable) error);

    /** The shared error handler of subscriptions (the same one under each name its callers use). */
    public static final app.callback2.Scheduler2 defaultHandler = new app.callback2.Scheduler2(0);
    public static final app.callback2.Scheduler2 defaultScheduler = defaultHandler;
    public static final app.callback2.Scheduler2 scheduler = defaultHandler;
    public static final app.callback2.Scheduler2 errorHandler = defaultHandler;

    /** What an observer does on completion or subscription when its caller gives nothing. */
    public static final app.callback2.SettingsJson EMPTY_ACTION = () -> { };
    public static final app.callback2.PathResultListener EMPTY_CONSUMER = value -> { };
}
