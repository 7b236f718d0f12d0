package tokenlisteners;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

import app.dispatch3.ResultSink;

/**
 * A failed token fetch is logged and the waiting sink gets null, so the caller goes on without a
 * token. Kind 0 is the plain token request.
 */
public final class TokenFailureListener implements OnFailureListener {

    public final ResultSink sink;
    public final int kind;

    public TokenFailureListener(ResultSink sink, int kind) {
        this.sink = sink;
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception e) {
        Log.w("TokenProvider", "Failed to get token", e);
        sink.complete(null);
    }
}
