/*
 * Handles results for the incidence screen, with the constructor id deciding how the untyped value
 * is read. With id 0 it is read as a speech recognition result, and the first recognized phrase is
 * appended to the edit text. Any other id reads it as a permission grant flag; if granted, speech
 * recognition is launched through the activity's launcher.
 */
package app.dashboard.listeners

import android.content.ActivityNotFoundException
import android.content.Intent
import android.speech.RecognizerIntent
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import pe.telbevio.profile.mobility.dashboard.RegisterIncedenceGeneral
import results.IntentResult

class SpeechResultCallback(
    val activity: RegisterIncedenceGeneral,
    val id: Int
) : ActivityResultCallback<Any> {
    override fun onActivityResult(value: Any) {
        val activity = activity

        when (id) {
            0 -> {
                val result = value as IntentResult
                // When there is no data Intent or no results extra, the safe calls yield null and
                // the text is left unchanged.
                val spokenText = result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.get(0)
                if (spokenText != null) {
                    // Example: existing text "abc" and spoken "def" give "abc def"; an empty field
                    // gives " def" with a leading space.
                    val updatedText = (activity.binding.editText as EditText).text.toString() + " " + spokenText
                    (activity.binding.editText as EditText).setText(updatedText,TextView.BufferType.EDITABLE)
                }
            }
            else -> {
                val isGranted = value as Boolean

                if (!isGranted) {
                    Toast.makeText(
                        activity.applicationContext,
                        "Para ingresar texto por voz es necesario dar permisos.",
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    val speechRecognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                        putExtra(RecognizerIntent.EXTRA_LANGUAGE, "es-PE")
                        putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 3)
                        putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                    }

                    try {
                        activity.activityLauncher.launch(speechRecognizerIntent)
                    } catch (e: ActivityNotFoundException) {
                        // No speech recognizer available; ignored
                    }
                }
            }
        }
    }
}
