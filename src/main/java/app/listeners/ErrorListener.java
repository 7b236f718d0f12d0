package app.listeners;

/** Receives a request's error message. */
public interface ErrorListener {
    void onError(String error);
}
