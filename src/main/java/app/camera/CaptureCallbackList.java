/*
 * Fans one camera2 capture callback out to many. Each of the seven overridden events is forwarded,
 * with the same arguments, to every listed callback in list order. The constructor copies the
 * given list, so later changes to the caller's list do not change who is told. A callback that
 * throws stops delivery of that event to the callbacks after it.
 */
package app.camera;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

/**
 * One capture callback that passes every event on to each callback of its list, in order.
 */
public final class CaptureCallbackList extends CameraCaptureSession.CaptureCallback {

    /**
     * This list is private and never changed after construction; its order decides which callback
     * hears each event first.
     */
    private final List<CameraCaptureSession.CaptureCallback> callbacks;

    public CaptureCallbackList(List<CameraCaptureSession.CaptureCallback> callbacks) {
        // A copy is taken here; with an empty list every event does nothing.
        this.callbacks = new ArrayList<>(callbacks);
    }

    @Override
    public void onCaptureStarted(CameraCaptureSession session, CaptureRequest request, long timestamp, long frameNumber) {
        for (CameraCaptureSession.CaptureCallback c : callbacks) {
            c.onCaptureStarted(session, request, timestamp, frameNumber);
        }
    }

    @Override
    public void onCaptureProgressed(CameraCaptureSession session, CaptureRequest request, CaptureResult partialResult) {
        for (CameraCaptureSession.CaptureCallback c : callbacks) {
            c.onCaptureProgressed(session, request, partialResult);
        }
    }

    @Override
    public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
        for (CameraCaptureSession.CaptureCallback c : callbacks) {
            c.onCaptureCompleted(session, request, result);
        }
    }

    @Override
    public void onCaptureFailed(CameraCaptureSession session, CaptureRequest request, CaptureFailure failure) {
        for (CameraCaptureSession.CaptureCallback c : callbacks) {
            c.onCaptureFailed(session, request, failure);
        }
    }

    @Override
    public void onCaptureSequenceCompleted(CameraCaptureSession session, int sequenceId, long frameNumber) {
        // Sequence events carry no request, only the sequence id and the last frame number.
        for (CameraCaptureSession.CaptureCallback c : callbacks) {
            c.onCaptureSequenceCompleted(session, sequenceId, frameNumber);
        }
    }

    @Override
    public void onCaptureSequenceAborted(CameraCaptureSession session, int sequenceId) {
        for (CameraCaptureSession.CaptureCallback c : callbacks) {
            c.onCaptureSequenceAborted(session, sequenceId);
        }
    }

    @Override
    public void onCaptureBufferLost(CameraCaptureSession session, CaptureRequest request, Surface target, long frameNumber) {
        // Here target is the output Surface whose buffer was lost, and it is passed through
        // unchanged.
        for (CameraCaptureSession.CaptureCallback c : callbacks) {
            c.onCaptureBufferLost(session, request, target, frameNumber);
        }
    }
}
