package notecalls;

import callbacks.ResultCallback;

/** Receives the rubric note rows the user edits. The chosen item is delivered through onSuccess(item). */
public interface RubricCallback extends ResultCallback {
}
