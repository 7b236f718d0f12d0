// Stand-in for ThreatMetrix (LexisNexis Risk) TMXProfiling: the device profiler. No profiling
// service is served here, so every run ends with TMX_Internal_Error (the payment SDK then sends
// no fingerprint, and no payment is approved on its strength).
package com.lexisnexisrisk.threatmetrix;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Process-wide profiler: init once with a TMXConfig, then start runs with profile().
 */
public class TMXProfiling {
    private static TMXProfiling instance;
    private TMXConfig config;

    private TMXProfiling() {}

    public static synchronized TMXProfiling getInstance() {
        if (instance == null) {
            instance = new TMXProfiling();
        }
        return instance;
    }

    public void init(TMXConfig config) {
        this.config = config;
    }

    /**
     * Starts a run and returns at once; the notifier hears the outcome on the main thread.
     */
    public TMXProfilingHandle profile(TMXProfilingOptions options, final TMXEndNotifier notifier) {
        String sessionId = options.sessionId;
        if (sessionId == null || sessionId.isEmpty()) {
            sessionId = UUID.randomUUID().toString().replace("-", "");
        }
        final TMXProfilingHandle handle = new TMXProfilingHandle(sessionId);
        final TMXProfilingHandle.Result result = new TMXProfilingHandle.Result(sessionId,
                config == null ? TMXStatusCode.TMX_NotYet : TMXStatusCode.TMX_Internal_Error);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!handle.isCancelled()) {
                    notifier.complete(result);
                }
            }
        });
        return handle;
    }
}
