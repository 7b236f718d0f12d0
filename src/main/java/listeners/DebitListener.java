package listeners;

import java.util.ArrayList;

/**
 * Receives the debts of the family, the server's error message, or that the session was refused
 * (HTTP 401: the screen only hides its progress).
 */
public interface DebitListener {
    void onLoaded(ArrayList<?> debits);

    void onError(String message);

    void hideProgress();
}
