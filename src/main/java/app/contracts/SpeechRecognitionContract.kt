/*
 * Passes the caller-built Intent through unchanged to be launched, and wraps the returned result
 * code and optional data Intent into an IntentResult for the callback.
 */
package app.contracts

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import results.IntentResult

class SpeechRecognitionContract() : ActivityResultContract<Intent, IntentResult>() {

    // The argument is not used
    constructor(ignored: Int) : this()

    override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): IntentResult {
        return IntentResult(resultCode, intent)
    }
}
