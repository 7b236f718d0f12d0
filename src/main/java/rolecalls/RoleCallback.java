package rolecalls;

import callbacks.ResultCallback;

/** Receives the course the user picks. The chosen item is delivered through onSuccess(item). */
public interface RoleCallback extends ResultCallback {
}
