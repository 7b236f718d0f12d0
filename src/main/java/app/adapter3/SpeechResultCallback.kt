/*
 * Takes the result of a speech recognition activity and appends the first transcription to one of
 * five text inputs on the QR info screen. The kind fixed at construction picks the input: 0 to 3
 * select the first to fourth inputs, and any other value selects the fifth. A cancelled or failed
 * result, a missing data intent or a missing results list leaves the input unchanged.
 */
package app.adapter3

import android.app.Activity
import android.speech.RecognizerIntent
import androidx.activity.result.ActivityResultCallback
import pe.telbevio.modules.medicine.triaje.adm.AttentionLoadQRInfo

/**
 * Kind is read on every result, so a given instance always writes to the same input.
 */
class SpeechResultCallback(val screen: AttentionLoadQRInfo, val kind: Int) :
    ActivityResultCallback<androidx.activity.result.ActivityResult> {
    /**
     * Every branch checks resultCode first, so only RESULT_OK results change any text.
     */
    override fun onActivityResult(result: androidx.activity.result.ActivityResult) {
        when (kind) {
            0 -> {
                // Contiene la lista de posibles transcripciones, cogemos la primera
                if (result.resultCode == Activity.RESULT_OK) {
                    // EXTRA_RESULTS holds the candidate transcriptions. The list must hold at
                    // least one entry, because index 0 is read without a size check.
                    val texts: java.util.ArrayList<String>? = result.data
                        ?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                    texts?.let { textoReconocido: java.util.ArrayList<String> ->
                        val spokenText = textoReconocido[0]
                        val lastText = screen.binding.firstSpeechInput.text.toString()
                        // The new text is the old text, a space and the spoken text. For example,
                        // "hola" added to "dolor" gives "dolor hola", and added to an empty field
                        // gives " hola". EDITABLE keeps the field's text editable.
                        screen.binding.firstSpeechInput.setText(
                            "$lastText $spokenText",
                            android.widget.TextView.BufferType.EDITABLE
                        )
                    }
                }
            }
            // Follows the same steps as kind 0, but writes to secondSpeechInput.
            1 -> {
                // Contiene la lista de posibles transcripciones, cogemos la primera
                if (result.resultCode == Activity.RESULT_OK) {
                    val texts: java.util.ArrayList<String>? = result.data
                        ?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                    texts?.let { textoReconocido: java.util.ArrayList<String> ->
                        val spokenText = textoReconocido[0]
                        val lastText = screen.binding.secondSpeechInput.text.toString()
                        screen.binding.secondSpeechInput.setText(
                            "$lastText $spokenText",
                            android.widget.TextView.BufferType.EDITABLE
                        )
                    }
                }
            }
            // Follows the same steps, but writes to thirdSpeechInput.
            2 -> {
                // Contiene la lista de posibles transcripciones, cogemos la primera
                if (result.resultCode == Activity.RESULT_OK) {
                    val texts: java.util.ArrayList<String>? = result.data
                        ?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                    texts?.let { textoReconocido: java.util.ArrayList<String> ->
                        val spokenText = textoReconocido[0]
                        val lastText = screen.binding.thirdSpeechInput.text.toString()
                        screen.binding.thirdSpeechInput.setText(
                            "$lastText $spokenText",
                            android.widget.TextView.BufferType.EDITABLE
                        )
                    }
                }
            }
            // Follows the same steps, but writes to fourthSpeechInput.
            3 -> {
                // Contiene la lista de posibles transcripciones, cogemos la primera
                if (result.resultCode == Activity.RESULT_OK) {
                    val texts: java.util.ArrayList<String>? = result.data
                        ?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                    texts?.let { textoReconocido: java.util.ArrayList<String> ->
                        val spokenText = textoReconocido[0]
                        val lastText = screen.binding.fourthSpeechInput.text.toString()
                        screen.binding.fourthSpeechInput.setText(
                            "$lastText $spokenText",
                            android.widget.TextView.BufferType.EDITABLE
                        )
                    }
                }
            }
            else -> {
                // Contiene la lista de posibles transcripciones, cogemos la primera
                if (result.resultCode == Activity.RESULT_OK) {
                    // Every kind other than 0 to 3, negative values included, lands here and
                    // writes to fifthSpeechInput.
                    val texts: java.util.ArrayList<String>? = result.data
                        ?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                    // A null list, from missing data or a missing extra, skips the update
                    // entirely.
                    texts?.let { textoReconocido: java.util.ArrayList<String> ->
                        val spokenText = textoReconocido[0]
                        val lastText = screen.binding.fifthSpeechInput.text.toString()
                        screen.binding.fifthSpeechInput.setText(
                            "$lastText $spokenText",
                            android.widget.TextView.BufferType.EDITABLE
                        )
                    }
                }
            }
        }
    }
}
