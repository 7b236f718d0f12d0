package app.comments;

/**
 * Receives the detail of a justification the teacher reviews: the detail object, or the server's
 * message when it could not be read.
 */
public abstract class CommentBinding {

    public abstract void onSuccess(Object result);

    public abstract void onError(String message);
}
