package app.authexception;

/**
 * Sign-in failed because of the account (disabled, deleted or unknown).
 */
public class AccountAuthException extends Exception {

    public AccountAuthException(String message) {
        super(message);
    }
}
