// Stand-in for ThreatMetrix (LexisNexis Risk) TMXConfig: the profiler's settings.
package com.lexisnexisrisk.threatmetrix;

import android.content.Context;

import java.util.concurrent.TimeUnit;

/**
 * Profiler settings, set through chained calls.
 */
public class TMXConfig {
    long disabledOptions;
    long profileTimeoutMillis;
    boolean registerForLocationServices;
    Context context;
    String orgId;
    String fpServer;

    public TMXConfig disableOption(long option) {
        disabledOptions |= option;
        return this;
    }

    public TMXConfig setProfileTimeout(int timeout, TimeUnit unit) {
        profileTimeoutMillis = unit.toMillis(timeout);
        return this;
    }

    public TMXConfig setRegisterForLocationServices(boolean register) {
        registerForLocationServices = register;
        return this;
    }

    public TMXConfig setContext(Context context) {
        this.context = context;
        return this;
    }

    public TMXConfig setOrgId(String orgId) {
        this.orgId = orgId;
        return this;
    }

    public TMXConfig setFPServer(String fpServer) {
        this.fpServer = fpServer;
        return this;
    }
}
