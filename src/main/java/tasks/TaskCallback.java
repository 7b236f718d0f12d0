package tasks;

/**
 * Outcome of a step of a longer task (e.g. one file upload before an answer is sent): the step's result,
 * an error message, and the end of the whole task.
 */
public interface TaskCallback {
    void onSuccess(Object result);

    void onError(String error);

    void onDone();
}
