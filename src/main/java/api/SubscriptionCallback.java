package api;

import java.util.ArrayList;

/**
 * Receives the unread-publication summaries of the signed-in user, or why they could not be loaded
 * (an error text, or an expired session).
 */
public interface SubscriptionCallback {

    void onPublicationsLoaded(ArrayList<?> list);

    void onError(String message);

    void onUnauthorized();
}
