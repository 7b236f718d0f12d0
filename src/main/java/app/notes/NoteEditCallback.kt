/*
 * Handles results for the note registration edit screen. Type 0 expects a StudentGrade and opens a
 * NoteEntryDialog for it, themed with the bottom sheet dialog theme. Any other type expects a
 * CompetenceNode, which becomes the screen's competence. The open bottom sheet is then closed, and
 * the registration list is reloaded for that competence.
 */
package app.notes

import app.grades.StudentGrade
import app.helper.AppHelper
import callbacks.ResultCallback
import pe.telbevio.modules.http.request.courses.CompetenceNode
import pe.telbevio.modules.notesRegistration.NoteRegisterEditView

class NoteEditCallback(private val view: NoteRegisterEditView, private val type: Int) :
    ResultCallback, notecalls.GradeCallback {
    override fun onSuccess(data: Any?) {
        when (type) {
            0 -> {
                // The cast throws ClassCastException if the data is of another type.
                data as StudentGrade
                NoteEntryDialog(
                    view, AppHelper.resolveAttrResourceId(view, pe.telbevio.R.attr.bottomSheetDialogTheme),
                    view, view.noteConfig, data
                ).show()
            }

            else -> {
                data as CompetenceNode
                this.view.competence = data
                if (this.view.bottomSheetDialog?.isShowing == true) this.view.bottomSheetDialog?.dismiss()
                this.view.loadRegistrationList()
            }
        }
    }
}
