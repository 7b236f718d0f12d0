package app.listeners;

/** Told when the server rejects the session (it expired). */
public interface SessionListener {
    void onSessionExpired();
}
