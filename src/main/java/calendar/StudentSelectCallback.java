package calendar;

import callbacks.ResultCallback;

/** Receives the student picked (or unpicked) in a selectable student list. The chosen item is delivered through onSuccess(item). */
public interface StudentSelectCallback extends ResultCallback {
}
