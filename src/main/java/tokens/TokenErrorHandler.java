package tokens;

import pe.telbevio.SiaNetActivity;

/**
 * Receives the failures of the push-token registration. kind 5: the activity is SiaNetActivity,
 * and the message goes to its onError (logged there).
 */
public final class TokenErrorHandler {
    public final SiaNetActivity activity;
    public final int kind;

    public TokenErrorHandler(SiaNetActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public void onError(String message) {
        activity.onError(message);
    }
}
