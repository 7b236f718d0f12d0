package loginui;

/**
 * The login screen as the sign-in request sees it: where a failure message goes.
 */
public interface LoginView {
    void onError(String message);
}
