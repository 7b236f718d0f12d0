package callbacks;

import callbacks.ResultCallback;

/** Receives the requirement whose files the user opens. The chosen item is delivered through onSuccess(item). */
public interface RequirementCallback extends ResultCallback {
}
