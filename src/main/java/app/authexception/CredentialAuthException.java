package app.authexception;

/**
 * Sign-in failed because the credential is invalid or expired.
 */
public class CredentialAuthException extends Exception {

    public CredentialAuthException(String message) {
        super(message);
    }
}
