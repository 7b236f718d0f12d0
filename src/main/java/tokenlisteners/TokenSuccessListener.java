package tokenlisteners;

import com.google.android.gms.tasks.OnSuccessListener;

import app.dispatch3.ResultSink;

/**
 * Hands a fetched token to the waiting sink. Kind 0 is the plain token request.
 */
public final class TokenSuccessListener implements OnSuccessListener<Object> {

    public final ResultSink sink;
    public final int kind;

    public TokenSuccessListener(ResultSink sink, int kind) {
        this.sink = sink;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object token) {
        sink.complete(token);
    }
}
