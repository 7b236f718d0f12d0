package sinks;

/**
 * Receives the text result of a piece of deferred work (and an optional detail).
 */
public interface ResultSink {
    void deliver(String result, Object detail);
}
