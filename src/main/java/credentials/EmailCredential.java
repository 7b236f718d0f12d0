package credentials;

/**
 * A way of signing in with an e-mail address and a password.
 */
public final class EmailCredential {
    public final String email;
    public final String password;

    public EmailCredential(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
