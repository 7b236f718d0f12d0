// Stand-in for ThreatMetrix (LexisNexis Risk) TMXProfilingHandle: a running profiling session.
package com.lexisnexisrisk.threatmetrix;

/**
 * A profiling run that has been started; its Result is handed to the run's TMXEndNotifier.
 */
public class TMXProfilingHandle {
    private final String sessionId;
    private volatile boolean cancelled;

    TMXProfilingHandle(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionID() {
        return sessionId;
    }

    public void cancel() {
        cancelled = true;
    }

    boolean isCancelled() {
        return cancelled;
    }

    /**
     * What a finished run reports: its status and session id.
     */
    public static class Result {
        private final String sessionId;
        private final TMXStatusCode status;

        public Result(String sessionId, TMXStatusCode status) {
            this.sessionId = sessionId;
            this.status = status;
        }

        public String getSessionID() {
            return sessionId;
        }

        public TMXStatusCode getStatus() {
            return status;
        }
    }
}
