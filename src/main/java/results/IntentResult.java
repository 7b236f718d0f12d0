package results;

import android.content.Intent;

/**
 * What a started activity handed back: its result code and the optional data intent.
 */
public final class IntentResult {

    private final int resultCode;
    private final Intent data;

    public IntentResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getData() {
        return data;
    }

    @Override
    public String toString() {
        return "IntentResult{resultCode=" + resultCode + ", data=" + data + "}";
    }
}
