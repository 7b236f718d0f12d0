/*
 * Handles clicks for a note-registration edit view in one of two modes picked by action. Action 0
 * opens the bottom sheet, asks the presenter to load competences for the current course and
 * period, and starts the sheet's shimmer. Any other action builds a NoteHeader for each changed,
 * non-exempt student and passes the list to the presenter's saveNotes. The save path shares
 * view.lastUpdate as a two-second debounce stamp.
 */
package app.notes

import android.view.View
import com.todkars.shimmer.ShimmerRecyclerView
import pe.telbevio.modules.http.header.NoteHeader
import pe.telbevio.modules.notesRegistration.NoteRegisterEditView
import urls.UrlBuilder

class NoteRegisterClickListener(
    val view: NoteRegisterEditView,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                view.bottomSheetDialog?.show()
                // A "_TALLER" course uses idTal, a "_GRUPO" course uses idSec, and any other type
                // (or a null course) falls back to "0".
                val idTal = if (view.course?.courseType == "_TALLER") view.course?.idTal else if (view.course?.courseType == "_GRUPO") view.course?.idSec else "0"
                // Competences load only when the period and the course id are both non-null.
                view.period?.per?.let { per -> view.course?.idCurAsi?.let { courseId ->
                    if (idTal != null) {
                        view.presenter?.loadCompetences(courseId, idTal, per)
                    }
                }
                }
                // The cast assumes the sheet's list is a ShimmerRecyclerView, and the shimmer
                // starts only if it is not already running.
                view.sheetBinding?.let { if (!(it.recyclerView as ShimmerRecyclerView).isShimmerShowing) (it.recyclerView as ShimmerRecyclerView).showShimmer() }
            }
            else -> {
                val currentTime = UrlBuilder.currentTimeMillis()
                // Ignores repeated taps within two seconds.
                if (view.lastUpdate + 2 * 1000 < currentTime) {
                    view.lastUpdate = currentTime
                    val notes = ArrayList<NoteHeader>()
                    // A missing period, grade, course or competence becomes an empty string in
                    // every header.
                    val period = view.period?.per?: ""
                    val classroomId = view.grade.let { if (it != null) it.idSec else "" }
                    val courseId = view.course.let { if (it != null) it.idCurAsi else "" }
                    val labId = view.course.let { if (it != null) it.idTal else "" }
                    val competence = view.competence?.idComCur?:""

                    for (s in view.students) {
                        val note = s.noteCur
                        // A student without noteCur is sent with id "0", empty text and the value
                        // -1.0.
                        val notCurId = if (note != null) note.idNotCur else "0"
                        val notText = if (note != null) note.notText else ""
                        val not = if (note != null) note.not else -1.0
                        // Exempt and unchanged students are skipped, so saveNotes can still run
                        // with an empty list.
                        if (!s.isExo) {
                            if (s.isChanged) {
                                // For "_CUANTITATIVO", the text field carries "-1" when the value
                                // is -1.0 and notText otherwise, while the numeric field is null.
                                // Other types send their numeric value.
                                notes.add(
                                    NoteHeader(
                                        notCurId,
                                        view.periodEncoder.schoolYear,
                                        competence,
                                        s.idAluCicLec,
                                        courseId,
                                        view.periodEncoder.peopleId,
                                        classroomId,
                                        labId,
                                        if (s.typeNote == "_CUANTITATIVO" && not ==  -1.toDouble() ) "-1" else notText,
                                        if (s.typeNote == "_CUANTITATIVO") null else  not,
                                        period,
                                    )
                                )
                            }
                        }
                    }
                    // The progress dialog is shown only if it is not already visible.
                    if (!(view.progressDialog?.isShowing ?: false)) view.progressDialog?.show()
                    view.presenter?.saveNotes(view.noteConfig.tipNot,view.noteConfig.calMan, 5, notes)
                }
            }
        }
    }
}
