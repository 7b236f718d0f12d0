package app.dashboard.listeners

import android.content.ActivityNotFoundException
import android.content.Intent
import android.speech.RecognizerIntent
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import pe.telbevio.profile.mobility.dashboard.RegisterObservationMobility
import results.IntentResult

/**
 * Same two-mode contract as the incidence screen: id 0 casts value to the recognizer's
 * IntentResult, and other ids cast it to the RECORD_AUDIO grant Boolean. A mismatched id throws
 * ClassCastException.
 */
class ObservationSpeechResultCallback(
    val activity: RegisterObservationMobility,
    val id: Int
) : ActivityResultCallback<Any> {
    override fun onActivityResult(value: Any) {
        val activity = this.activity

        when (id) {
            0 -> {
                val result = value as IntentResult
                // Obtén el texto reconocido mediante el indice 0
                val spokenText = result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.get(0)

                // Null when the result intent or its list is absent. The field is then kept as it
                // was.
                if (spokenText != null) {
                    // modifica el texto anterior con el texto obtenido
                    val updatedText = (activity.binding.input as EditText).text.toString() + " " + spokenText

                    // Establece el valor en el editText
                    (activity.binding.input as EditText).setText(updatedText,TextView.BufferType.EDITABLE)
                }
            }

            else -> {
                // Reached for every id except 0, so only the permission launcher may use them.
                val isGranted = value as Boolean

                if (!isGranted) {
                    Toast.makeText(
                        activity.applicationContext,
                        "Para ingresar texto por voz es necesario dar permisos.",
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    // Se crea la instancia del intent
                    val speechRecognizerIntent =
                        Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                            // Se coloca el idioma
                            putExtra(RecognizerIntent.EXTRA_LANGUAGE, "es-PE")
                            // parametro que define la cantidad máxima de resultados obtenidos
                            putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 3)
                            // se agrega el modo de lenguaje dada formato libre
                            putExtra(
                                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                            )
                        }

                    // ActivityNotFoundException is swallowed, so on a device without a recognizer
                    // granting permission has no visible effect.
                    try {
                        // se lanza el intent
                        activity.activityLauncher.launch(speechRecognizerIntent)
                    } catch (e: ActivityNotFoundException) {
                    }
                }
            }
        }
    }
}
