package database;

/**
 * Told how a write sent to the realtime database ended: a null error code means it was accepted.
 */
public interface WriteResultCallback {

    void onRequestResult(String errorCode, String errorMessage);
}
