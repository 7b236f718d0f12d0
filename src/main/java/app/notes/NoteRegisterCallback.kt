/*
 * Serves NoteRegisterConDesEditView as an activity result callback, branching on type. With 0 it
 * warns by snackbar when the audio permission was not granted; otherwise it appends the first
 * speech recognition result to the current student's note and refreshes the list. Its onSuccess
 * stores the received CompetenceNode, closes an open bottom sheet and calls loadConclusion.
 */
package app.notes

import android.app.Activity
import androidx.activity.result.ActivityResultCallback
import androidx.coordinatorlayout.widget.CoordinatorLayout
import callbacks.ResultCallback
import app.grades.StudentNoteRecord
import pe.telbevio.modules.http.request.courses.CompetenceNode
import pe.telbevio.modules.notesRegistration.NoteRegisterConDesEditView

class NoteRegisterCallback(
    val view: NoteRegisterConDesEditView,
    val type: Int
) : ActivityResultCallback<Any?>,
    ResultCallback {

    override fun onActivityResult(result: Any?) {
        when (type) {
            0 -> {
                val resultMap = result as Map<*, *>
                val flags = NoteRegisterConDesEditView.NO_FLAGS
                // The RECORD_AUDIO entry is compared with true, so a missing entry counts as
                // denied.
                if (resultMap["android.permission.RECORD_AUDIO"] != true) {
                    view.showErrorSnackbar(
                        view.binding.root as CoordinatorLayout,
                        "Es necesario dar permiso para poder ingresar texto por voz."
                    )
                }
            }

            else -> {
                val activityResult = result as results.IntentResult
                val flags = NoteRegisterConDesEditView.NO_FLAGS
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val intent = activityResult.data
                    val speechResults = intent?.getStringArrayListExtra("android.speech.extra.RESULTS")
                    val recognizedText = speechResults?.get(0)
                    val currentStudent = view.currentStudent
                    // With no current student the target is an empty string.
                    val targetId = if (currentStudent != null) currentStudent.idAluCicLec else ""

                    for (student in view.students) {
                        if (student.idAluCicLec == targetId) {
                            if (student.noteCur == null) {
                                student.noteCur = StudentNoteRecord()
                            }
                            // The recognized text is appended after cd, separated by a space, and
                            // stored in conDes; a missing note record is created first.
                            student.noteCur!!.conDes = student.noteCur!!.cd + " " + recognizedText
                        }
                    }
                    val adapter = view.adapterStudentCD
                    // Every row is marked changed, since the matching row's position is not
                    // tracked.
                    adapter.notifyItemRangeChanged(0, adapter.itemCount)
                }
            }
        }
    }

    override fun onSuccess(result: Any?) {
        view.competence = result as CompetenceNode

        val bottomSheet = view.bottomSheet
        if (bottomSheet != null && bottomSheet.isShowing == true) {
            view.bottomSheet?.dismiss()
        }
        view.loadConclusion()
    }
}
