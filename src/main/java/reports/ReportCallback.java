package reports;

import callbacks.ResultCallback;

/** Receives the grade, period or course the user picks in a selection list. The chosen item is delivered through onSuccess(item). */
public interface ReportCallback extends ResultCallback {
}
