// Stand-in for ThreatMetrix (LexisNexis Risk) TMXStatusCode: the outcome of a device profiling run.
package com.lexisnexisrisk.threatmetrix;

/**
 * Outcome of a profiling run, with a readable description.
 */
public enum TMXStatusCode {
    TMX_OK("Okay"),
    TMX_NotYet("Not yet"),
    TMX_Internal_Error("Device profiling is not available in this build");

    private final String desc;

    TMXStatusCode(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
