package actions;

import callbacks.ResultCallback;

/** Told when a workshop group is selected or unselected (onSuccess(null)). The chosen item is delivered through onSuccess(item). */
public interface WorkshopCallback extends ResultCallback {
}
