package upload;

/**
 * The outcome of one file upload, told to the screen that started it: the stored file (path and
 * name), an error message, or the end of the upload (onComplete).
 */
public interface ActionListener extends listeners.ActionListener {

    /** The upload ended, whatever its outcome. */
    void onComplete();

    @Override
    default void onFinish() {
        onComplete();
    }
}
