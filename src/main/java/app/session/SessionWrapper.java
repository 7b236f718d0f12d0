package app.session;

import app.scan.ScanResult;

/**
 * Holds a scan result and calls two of its getters once at construction.
 */
public final class SessionWrapper {
    public final ScanResult result;

    /**
     * A null result throws here, because the getters below are called on it.
     */
    public SessionWrapper(ScanResult result) {
        this.result = result;

        // Both results are discarded; only the calls themselves are made here.
        result.getBounds();
        result.getCornerPoints();
    }
}
