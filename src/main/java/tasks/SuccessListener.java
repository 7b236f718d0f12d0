package tasks;

/**
 * Told when a piece of work ended well, with what it produced (null when it produced nothing).
 */
public interface SuccessListener {
    void onSuccess(Object result);
}
