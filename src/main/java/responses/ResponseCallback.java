package responses;

/** Receives a request's answer and an extra value that goes with it (a message, or null). */
public interface ResponseCallback {
    void onResponse(Object response, Object extra);
}
