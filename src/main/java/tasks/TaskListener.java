package tasks;

/**
 * Receives the two results of a finished task (for example a list and its companion list).
 */
public interface TaskListener {
    void onLoaded(Object first, Object second);
}
