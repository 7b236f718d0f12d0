package app.callback2;

import java.util.Objects;

/**
 * An analytics client's settings: its app id (empty when not set) and its logger.
 */
public final class SdkConfig {
    public String appId = "";
    public Logger logger;

    public SdkConfig(String appId, Logger logger) {
        this.appId = appId;
        this.logger = logger;
    }

    /** Fails with NullPointerException when the logger has not been set up. */
    public static void checkInitialized(Logger logger) {
        Objects.requireNonNull(logger, "Logger not initialized");
    }

    /** Writes the client's log lines under logTag. */
    public static final class Logger {
        public final String logTag;

        public Logger(String logTag) {
            this.logTag = logTag;
        }
    }
}
