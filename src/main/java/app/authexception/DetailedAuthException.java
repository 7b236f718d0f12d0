package app.authexception;

/**
 * A sign-in step ended early with details the caller acts on (detail).
 */
public class DetailedAuthException extends Exception {

    public final Object detail;

    public DetailedAuthException(String message, Object detail) {
        super(message);
        this.detail = detail;
    }
}
