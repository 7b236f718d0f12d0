package app.listeners;

/** Receives a message request's failure. */
public interface MessageListener {
    void onError(Throwable error);
}
