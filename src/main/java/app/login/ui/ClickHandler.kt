/*
 * Routes clicks from many screens through one listener: onClick switches on kind, casts target and
 * payload to the types that branch expects, and hands the data on to a callback, launcher or
 * dialog. A kind paired with arguments of the wrong types fails with ClassCastException at the
 * first cast. Kinds 0 to 7 map to the companion constants; any other value falls to the else
 * branch, which validates a URL typed into an InputDialogFragment. Branches backed by a dialog
 * dismiss it themselves after forwarding, so callers need not close it.
 */
package app.login.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.speech.RecognizerIntent
import android.util.Patterns
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.AppCompatSpinner
import app.adapters.MultiViewAdapter
import app.assistance2.CourseHolder
import app.callback2.ActionDispatcher
import app.dialogs.AttachFileDialogFragment
import app.dialogs.InputDialogFragment
import app.dispatch5.ActionRouter
import app.dispatch5.NotificationAdapter
import app.dispatch5.TaggedCallback
import app.dto.LoanItem
import app.dto.LoanRecord
import app.dto.TitleCode
import app.helper.AppHelper
import app.library.forms.LoanViewHolder
import app.assistance.justify.CalendarDateDialog
import com.yume.calendar.MaterialCalendarView
import pe.telbevio.R
import pe.telbevio.login.LoginActivity
import pe.telbevio.login.LoginMessageActivity
import pe.telbevio.tools.constructors.School
import java.io.IOException
import java.util.Locale

/**
 * Shared click listener; [kind] selects the action, [target] and [payload] are its arguments.
 */
class ClickHandler(val kind: Int, val target: Any, val payload: Any) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            HANDLER_SELECT_SCHOOL -> {
                val select: School? = LoginMessageActivity.selectedSchool
                val item = target as LoginMessageActivity
                // Colors the tapped label orange as feedback, then opens login and finishes this
                // activity so it leaves the back stack.
                val orange = item.resources.getColor(R.color.orange)
                (payload as TextView).setTextColor(orange)
                item.startActivity(Intent(item, LoginActivity::class.java))
                item.finish()
            }
            HANDLER_VIEW_ASSISTENCE -> {
                val item = payload as CourseHolder
                // A null attendance type is forwarded as an empty string, so handleResultPair
                // always receives a non-null value.
                val tipAsi = item.tipAsi ?: ""
                (target as ActionDispatcher).handleResultPair(item, tipAsi)
            }
            HANDLER_PICK_DATE_RANGE -> {
                val calendar = (target as ActionDispatcher).target as MaterialCalendarView
                // Days are compared as yyyy-MM-dd strings, so the time of day in either date does
                // not affect the match against disabled days.
                val formatDate = AppHelper.formatDate("yyyy-MM-dd", calendar.firstSelectedDate.time, Locale.US)
                val dialog = payload as CalendarDateDialog
                // A disabled day only closes the dialog without notifying the listener
                for (item in dialog.disabledDays) {
                    if (formatDate == AppHelper.formatDate("yyyy-MM-dd", item.time, Locale.US)) {
                        dialog.dismiss()
                        return
                    }
                }

                // The listener is optional; with none set, the selection is dropped and the dialog
                // still closes.
                dialog.listener?.invoke(calendar.firstSelectedDate)
                dialog.dismiss()
            }
            HANDLER_DOWNLOAD_ATTACH -> {
                val item = payload as LoanRecord
                (target as TaggedCallback).onResult(item, "_INFO")
            }
            HANDLER_DELETE_LOAN_ITEM -> {
                val item = payload as LoanViewHolder
                // The context comes from the holder's root view and is used only for the toast
                // when no recognizer is available.
                val root = item.binding.root
                val context = root.context
                val input = item.binding.observations
                val adapter6 = target as MultiViewAdapter
                // Set before launching, because the launcher's result arrives asynchronously after
                // this method returns.
                adapter6.source = input
                // Free-form recognition in Peruvian Spanish, asking for at most three candidate
                // transcriptions.
                val item2 = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                item2.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "es-PE")
                item2.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 3)
                item2.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                try {
                    @Suppress("UNCHECKED_CAST")
                    val actionLauncher = adapter6.extra as ActivityResultLauncher<Intent>
                    actionLauncher.launch(item2)
                } catch (e: ActivityNotFoundException) {
                    // ActivityNotFoundException means no installed app handles speech recognition;
                    // only a short toast is shown.
                    Toast.makeText(context, "Tú dispositivo no soporta el reconocimiento por voz", Toast.LENGTH_SHORT).show()
                }
            }
            HANDLER_DELETE_LIST_ITEM -> {
                // Forwards the list item to the NotificationAdapter with the _DELETE tag.
                val item = payload as LoanItem
                (target as NotificationAdapter).onResult(item, "_DELETE")
            }
            HANDLER_TITLES -> {
                // Uses the same _DELETE tag as the list-item branch, but is routed through
                // ActionRouter.onLoaded.
                val item = payload as TitleCode
                (target as ActionRouter).onLoaded(item, "_DELETE")
            }
            HANDLER_UPLOAD -> {
                val item = payload as AppCompatSpinner
                val dialog = target as AttachFileDialogFragment
                try {
                    // The spinner position is sent as a string, together with the typed text,
                    // through the dialog's adapter.
                    val position = item.selectedItemPosition.toString()
                    val inputText = dialog.textInput.text.toString()
                    val listener = dialog.adapter
                    listener.onResult(position, inputText)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                // Reached whether or not the callback threw IOException; any other exception
                // propagates and skips this dismiss.
                dialog.dismiss()
            }
            else -> {
                val dialog = target as InputDialogFragment
                val item = payload as EditText
                // Only this trimmed, lowercased copy is validated; the trimmed text is what gets
                // submitted.
                val obj = item.text.toString().trim().lowercase(Locale.getDefault())
                val regex = Patterns.WEB_URL
                // Example: "  Example.com " becomes "example.com", which WEB_URL accepts; blank
                // input fails the emptiness check and shows the error while the dialog stays open.
                if (!(obj.trim().isNotEmpty() && regex.matcher(obj).matches())) {
                    item.error = "url no válido"
                    return
                }
                try {
                    val listener = dialog.listener
                    listener.onResult(item.text.toString().trim(), "")
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                // Runs after a logged IOException as well, so the dialog closes once the input has
                // passed validation.
                dialog.dismiss()
            }
        }
    }

    companion object {
        /**
         * Values passed as kind; each selects one branch in onClick, and any other value selects
         * the URL-input branch.
         */
        const val HANDLER_SELECT_SCHOOL: Int = 0
        const val HANDLER_VIEW_ASSISTENCE: Int = 1
        const val HANDLER_PICK_DATE_RANGE: Int = 2
        const val HANDLER_DOWNLOAD_ATTACH: Int = 3
        const val HANDLER_DELETE_LOAN_ITEM: Int = 4
        const val HANDLER_DELETE_LIST_ITEM: Int = 5
        const val HANDLER_TITLES: Int = 6
        const val HANDLER_UPLOAD: Int = 7
    }
}
