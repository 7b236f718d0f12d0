package relatives;

import callbacks.ResultCallback;

/** Receives the notification the user opens. The chosen item is delivered through onSuccess(item). */
public interface NotificationCallback extends ResultCallback {
}
