package tracking;

/**
 * Events the app counts for its own usage statistics.
 */
public enum Event {
    /** A screen was opened. */
    DEFAULT
}
