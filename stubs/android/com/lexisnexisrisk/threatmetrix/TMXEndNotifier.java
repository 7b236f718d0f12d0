// Stand-in for ThreatMetrix (LexisNexis Risk) TMXEndNotifier: told once when a profiling run ends.
package com.lexisnexisrisk.threatmetrix;

/**
 * Receives the result of a profiling run.
 */
public interface TMXEndNotifier {
    void complete(TMXProfilingHandle.Result result);
}
