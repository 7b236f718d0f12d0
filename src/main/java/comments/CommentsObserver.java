package comments;

/**
 * Receives the comments loaded for a screen, or the failure.
 */
public interface CommentsObserver {

    void onSuccess(Object comments);

    void onError(Throwable error);
}
