package speech

import android.content.Intent
import android.speech.RecognizerIntent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatDialog
import app.cas.students.CallbackDispatcher
import app.contracts.SpeechRecognitionContract
import java.util.UUID

/**
 * A dialog where a note is typed or dictated. Dictation goes through the activity's result
 * registry; the recognized text is appended to noteInput (CallbackDispatcher kind 20), which then
 * lets the launcher go.
 */
class SpeechNoteDialog(activity: ComponentActivity) : AppCompatDialog(activity) {

    /** The dialog's views: the root and the note being written. */
    class Binding(@JvmField val root: View, @JvmField val noteInput: EditText)

    @JvmField
    val binding: Binding

    /** The speech recognizer's launcher while a dictation is under way. */
    @JvmField
    var launcher: Launcher? = null

    private val host = activity

    init {
        val note = EditText(activity)
        val root = LinearLayout(activity)
        root.orientation = LinearLayout.VERTICAL
        root.addView(note, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        binding = Binding(root, note)
        setContentView(root)
    }

    /** Starts the speech recognizer in Spanish (Peru); the result is appended to the note. */
    @Suppress("UNCHECKED_CAST")
    fun dictate() {
        val registered = host.activityResultRegistry.register(
            "speech_note_" + UUID.randomUUID(),
            SpeechRecognitionContract(0) as ActivityResultContract<Intent, Any?>,
            CallbackDispatcher(this, 20)
        )
        launcher = Launcher(registered)
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "es-PE")
        registered.launch(intent)
    }

    /** A registered launcher that is unregistered once its answer came. */
    class Launcher(private val launcher: ActivityResultLauncher<Intent>) {
        fun release() {
            launcher.unregister()
        }
    }
}
