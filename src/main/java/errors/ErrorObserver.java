package errors;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import tokens.TokenErrorHandler;

/**
 * Volley error listener of a request whose failure goes to an error handler. kind 17 is the
 * push-token registration of SiaNetActivity: the error text goes to its TokenErrorHandler.
 */
public final class ErrorObserver implements Response.ErrorListener {
    public final TokenErrorHandler handler;
    public final int kind;

    public ErrorObserver(TokenErrorHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        handler.onError(String.valueOf(error));
    }
}
