package app.callback

import androidx.activity.result.ActivityResultCallback
import results.IntentResult

/**
 * Return from the screens the attendance registration opens (kind 0: the registered list, kind 1:
 * the QR scanner): the last scan shown on [fragment] is read again from the local store.
 */
class ActivityResultHandler(val fragment: RegisterAttendanceFragment, val kind: Int) :
    ActivityResultCallback<IntentResult> {
    override fun onActivityResult(result: IntentResult) {
        fragment.startBackgroundLoad()
    }
}
