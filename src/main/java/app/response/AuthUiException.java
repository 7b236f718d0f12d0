package app.response;

/**
 * A sign-in flow error with its code (see ErrorMessages).
 */
public class AuthUiException extends Exception {

    public final int code;

    public AuthUiException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}
