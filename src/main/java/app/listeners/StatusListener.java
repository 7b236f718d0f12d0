package app.listeners;

/** Receives the outcome (true: done) of a request that only reports success. */
public interface StatusListener {
    void onStatus(boolean done);
}
