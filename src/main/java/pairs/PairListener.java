package pairs;

/**
 * Receives a pair of loaded values.
 */
public interface PairListener {
    void onLoaded(Object first, Object second);
}
