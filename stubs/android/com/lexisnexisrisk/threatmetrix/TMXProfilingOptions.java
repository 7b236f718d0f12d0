// Stand-in for ThreatMetrix (LexisNexis Risk) TMXProfilingOptions: options of one profiling run.
package com.lexisnexisrisk.threatmetrix;

/**
 * Options of one profiling run; the session id names the run.
 */
public class TMXProfilingOptions {
    String sessionId;

    public TMXProfilingOptions setSessionID(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }
}
