package shared;

import callbacks.ResultCallback;

/** Receives the student or enrollment the user picks. The chosen item is delivered through onSuccess(item). */
public interface StudentCallback extends ResultCallback {
}
