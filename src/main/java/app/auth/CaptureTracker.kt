package app.auth

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import util.futures.SettableFuture

/**
 * Watches one capture request. completion finishes when the request completes, fails or is aborted
 * (kind 0: the request monitor's tracker).
 */
class CaptureTracker(val kind: Int) : CameraCaptureSession.CaptureCallback() {
    val completion = SettableFuture<Any?>()

    override fun onCaptureCompleted(session: CameraCaptureSession, request: CaptureRequest, result: TotalCaptureResult) {
        completion.set(null)
    }

    override fun onCaptureFailed(session: CameraCaptureSession, request: CaptureRequest, failure: CaptureFailure) {
        completion.set(null)
    }

    override fun onCaptureSequenceAborted(session: CameraCaptureSession, sequenceId: Int) {
        completion.set(null)
    }
}
