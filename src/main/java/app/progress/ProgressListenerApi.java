package app.progress;

/**
 * Told when a list load ends, to show or hide the screen's refresh indicator.
 */
public interface ProgressListenerApi {
    void setRefreshing(boolean visible);
}
