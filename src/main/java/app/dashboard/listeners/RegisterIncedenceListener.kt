/*
 * Handles clicks on the incidence screen, with the id given at construction choosing the action.
 * Id 0 returns the current time and the typed text to the caller and closes the screen. Id 1
 * starts voice input after checking microphone permission. Any other id just closes the screen.
 */
package app.dashboard.listeners

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.speech.RecognizerIntent
import android.view.View
import android.widget.EditText
import pe.telbevio.profile.mobility.dashboard.RegisterIncedenceGeneral
import androidx.core.content.ContextCompat
import java.util.Date

class RegisterIncedenceListener(
    val activity: RegisterIncedenceGeneral,
    val id: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = activity
        when (id) {
            0 -> {
                // The date is stored as epoch milliseconds.
                activity.intent.putExtra("date",Date().time)
                activity.intent.putExtra("obs",(activity.binding.editText as EditText).text.toString())
                // The result is set before the back press so that it is already in place if the
                // back press closes the screen.
                activity.setResult(Activity.RESULT_OK,activity.intent)
                activity.onBackPressedDispatcher.onBackPressed()
            }
            1 -> {
                val grantedPermission = ContextCompat.checkSelfPermission(
                    activity.applicationContext,
                    Manifest.permission.RECORD_AUDIO
                )

                // Without the permission, only the request is launched and the recognizer is not
                // started here. Recognition then has to be started from that request's result.
                if (grantedPermission != PackageManager.PERMISSION_GRANTED) {
                    activity.permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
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
            else -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }

    }
}
