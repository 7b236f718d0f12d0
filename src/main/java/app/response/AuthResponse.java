package app.response;

import android.content.Intent;

/**
 * The outcome of a sign-in flow as returned to the screen that started it.
 */
public final class AuthResponse {

    public static final String EXTRA_ERROR = "extra_idp_response_error";
    public static final String EXTRA_ERROR_CODE = "extra_idp_response_error_code";

    private AuthResponse() {
    }

    /** Result data carrying the error and its code. */
    public static Intent errorIntent(AuthUiException error) {
        return new Intent()
                .putExtra(EXTRA_ERROR, error.getMessage())
                .putExtra(EXTRA_ERROR_CODE, error.code);
    }
}
