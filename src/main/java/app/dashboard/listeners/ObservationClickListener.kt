package app.dashboard.listeners

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.speech.RecognizerIntent
import android.view.View
import androidx.core.content.ContextCompat
import pe.telbevio.profile.mobility.dashboard.RegisterObservationMobility

/**
 * Cards of the observation screen. Id 0 starts voice input (asking for RECORD_AUDIO first when it
 * is missing); any other id goes back without a result.
 */
class ObservationClickListener(
    val activity: RegisterObservationMobility,
    val id: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (id) {
            0 -> {
                val granted = ContextCompat.checkSelfPermission(
                    activity.applicationContext,
                    Manifest.permission.RECORD_AUDIO
                )
                // Without the permission only the request is made; the grant callback starts the
                // recognizer.
                if (granted != PackageManager.PERMISSION_GRANTED) {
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
            else -> activity.onBackPressedDispatcher.onBackPressed()
        }
    }
}
