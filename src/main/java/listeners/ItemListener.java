package listeners;

import callbacks.ResultCallback;

/**
 * A list row was chosen: onSuccess gets the row's item. It is a ResultCallback, so the same
 * object can also answer a confirmation dialog (onSuccess on "yes").
 */
public interface ItemListener extends ResultCallback {
}
