/*
 * Handles results for two screens, chosen by type. For any type other than 0, the view is a
 * PermissionAddActivity: its loading dialog is closed, a deletion success snackbar is shown, and
 * DelayedAction(instance, 1) runs two seconds later. For type 0, the view is the descriptive
 * conclusions screen, and the data is the StudentGrade to dictate for. Text typed in the visible
 * rows is first copied into the students list. Then RECORD_AUDIO permission is requested if
 * missing. Otherwise the speech recognizer is launched, with a view intent opened instead when no
 * app can handle recognition.
 */
package app.notes

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.speech.RecognizerIntent
import app.assistance.justify.DelayedAction
import app.core3.BaseActivity
import app.grades.StudentGrade
import app.helper.AppHelper
import callbacks.ResultCallback
import app.noteitems.NoteItemViewHolder
import java.util.Locale
import pe.telbevio.modules.assistance.assistanceFamAvanced.PermissionAddActivity
import pe.telbevio.modules.notesRegistration.NoteRegisterConDesEditView

class SpeechResultCallback(private val view: BaseActivity, private val type: Int) : ResultCallback, notecalls.RubricCallback {
    override fun onSuccess(data: Any?) {
        when {
            type != 0 -> {
                // The value is only cast, not used. A non-Boolean throws ClassCastException.
                data as Boolean
                val instance = view as PermissionAddActivity
                if (instance.loading.isShowing) {
                    instance.loading.dismiss()
                }
                BaseActivity.showSnackbar(instance.binding.containerView, "Se eliminó correctamente.")
                // Handler() binds to the calling thread's looper, so this must run on a thread
                // that has one, such as the main thread.
                android.os.Handler().postDelayed(
                    DelayedAction(
                        instance,
                        1
                    ),
                    2000
                )
            }

            else -> {
                val item = data as StudentGrade
                val instance = view as NoteRegisterConDesEditView
                // Keep the typed conclusions before the list is refreshed
                for (position in instance.students.indices) {
                    // Rows off screen have no holder and are skipped, because their text is
                    // already in the list.
                    val holder = (instance.binding.recyclerStudents as com.todkars.shimmer.ShimmerRecyclerView).findViewHolderForAdapterPosition(position)
                    if (holder is NoteItemViewHolder) {
                        val student = holder.student
                        // Students whose isExo() is true keep their stored text.
                        if (student?.isExo() == false) {
                            instance.students[position].noteCur.conDes =
                                holder.noteInput.editText!!.text.toString()
                        }
                    }
                }
                // When permission is missing, only the request is launched, and no recognition
                // starts in this call.
                if (androidx.core.content.ContextCompat.checkSelfPermission(
                        instance,
                        Manifest.permission.RECORD_AUDIO
                    ) != PackageManager.PERMISSION_GRANTED
                ) instance.checkPermission.launch(arrayOf(Manifest.permission.RECORD_AUDIO))
                else {
                    try {
                        // The student whose description prompts the recognizer is stored on the
                        // screen before launch.
                        instance.currentStudent = item
                        val speechIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                        speechIntent.putExtra(
                            RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                        )
                        // The language is the device default as a BCP 47 tag; for example, a
                        // Spanish Peru locale gives "es-PE".
                        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())
                        speechIntent.putExtra(
                            RecognizerIntent.EXTRA_PROMPT,
                            AppHelper.toTitleCase(item.des.trim())
                        )
                        // Asks for at most one recognized phrase.
                        speechIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1)
                        instance.pickerLauncher.launch(speechIntent)
                    } catch (e: ActivityNotFoundException) {
                        // Reached when no installed activity handles ACTION_RECOGNIZE_SPEECH. A
                        // view intent for a store page is opened instead of the recognizer.
                        instance.startActivity(
                            Intent(
                                Intent.ACTION_VIEW, Uri.parse(
                                    "https://market.android.com/details?id=APP_PACKAGE_NAME"
                                )
                            )
                        )
                    }
                }
            }
        }
    }
}
