package flags;

/** Receives a yes/no answer. */
public interface BooleanResultCallback {
    void onSuccess(boolean value);
}
