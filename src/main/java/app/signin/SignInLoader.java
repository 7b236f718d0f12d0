package app.signin;

/**
 * Loads the result of a Google sign-in in the background for the sign-in screen.
 */
public final class SignInLoader {

    public final Object request;

    public SignInLoader(Object request) {
        this.request = request;
    }
}
