package app.dispatch3;

/**
 * Receives the single result of an asynchronous request (null when there is none).
 */
public interface ResultSink {

    void complete(Object result);
}
