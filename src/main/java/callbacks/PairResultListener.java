package callbacks;

/** Told that a keyed request failed, or that a keyed message arrived. */
public interface PairResultListener {
    void onRequestFailed(String key, Throwable error);

    void onMessage(String key);
}
