package notecalls;

import callbacks.ResultCallback;

/** Receives the student grade row the user opens to qualify. The chosen item is delivered through onSuccess(item). */
public interface GradeCallback extends ResultCallback {
}
