package app.callback

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import results.IntentResult

/**
 * Return from the screens the attendance registration opens (kind 0: the registered list, kind 1:
 * the QR scanner): ResultCallback2 takes it, mode 0 for the scanner (whose "Registros" and
 * "Enviar" cards ask for the list or the send), mode 1 for the list; both read the last scan again.
 */
class ActivityResultHandler(val fragment: RegisterAttendanceFragment, val kind: Int) :
    ActivityResultCallback<IntentResult> {
    override fun onActivityResult(result: IntentResult) {
        ResultCallback2(fragment, if (kind == 1) 0 else 1).onActivityResult(ActivityResult(result.resultCode, result.data))
    }
}
