/*
 * Click handler for the observation dialog's buttons. Action 0 just goes back. Action 1 puts the
 * dialog's id and trimmed observation text into its own intent as "_ID" and "_OBS", the keys
 * ResultCallback action 0 reads, sets RESULT_OK and goes back. Any other action asks the device's
 * speech recognizer for dictation.
 */
package app.supplies

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.speech.RecognizerIntent
import android.view.View
import android.widget.Toast
import com.google.android.material.textfield.TextInputEditText
import pe.telbevio.modules.schoolarUtils.admin.ShowObsUtils

// Action 0 goes back, 1 returns the observation to the caller, any other starts voice input.
class ShowObsClickListener(
    private val activity: ShowObsUtils,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val adminDialog = activity
        when (action) {
            0 -> adminDialog.onBackPressedDispatcher.onBackPressed()
            1 -> {
                // The result is set before going back so it is in place when the dialog closes.
                // The dialog's own launch intent is reused as the result data, so any extras it
                // arrived with are returned too.
                adminDialog.setResult(
                    Activity.RESULT_OK,
                    adminDialog.intent
                        .putExtra("_ID", adminDialog.id)
                        .putExtra(
                            "_OBS",
                            (adminDialog.binding.observation as TextInputEditText).text.toString().trim()
                        )
                )
                adminDialog.onBackPressedDispatcher.onBackPressed()
            }

            else -> {
                // Requests free-form recognition in a fixed language with at most 3 candidate
                // phrases. The answer returns to the activity's onActivityResult under request
                // code 200.
                val intent =
                    Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                        putExtra(
                            RecognizerIntent.EXTRA_LANGUAGE,
                            "es-PE"
                        )
                        putExtra(
                            RecognizerIntent.EXTRA_MAX_RESULTS,
                            3
                        )
                        putExtra(
                            RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                        )
                    }
                // When no app on the device handles speech recognition, the launch throws
                // ActivityNotFoundException and a short toast is shown instead.
                try {
                    adminDialog.startActivityForResult(
                        intent,
                        200
                    )
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(
                        adminDialog.applicationContext,
                        "Tú dispositivo no soporta el reconocimiento por voz",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
