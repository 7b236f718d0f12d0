package app.actions

import android.content.ActivityNotFoundException
import android.content.Intent
import android.speech.RecognizerIntent
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import app.adapters.MultiViewAdapter
import app.dispatch5.NotificationAdapter
import app.library.forms.LoanViewHolder

/**
 * Buttons of a loaned book's return row (LibrarianDetails): kind 5 asks to take the book off the
 * loan (the row's NotificationAdapter confirms and deletes it), kind 4 dictates the observations
 * of the row (the adapter's launcher; the text goes to that row's field).
 */
class ActionClickListener(val kind: Int, val target: Any?, val extra: Any?) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            5 -> (target as NotificationAdapter).onResponse(extra, "_DELETE")
            else -> {
                val adapter = target as MultiViewAdapter
                adapter.source = (extra as LoanViewHolder).binding.observations
                val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "es-PE")
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                try {
                    @Suppress("UNCHECKED_CAST")
                    (adapter.extra as ActivityResultLauncher<Intent>).launch(intent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(v.context, "Tú dispositivo no soporta el reconocimiento por voz", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
