/*
 * Routes spinner selections from many different screens through one
 * AdapterView.OnItemSelectedListener, which holds an untyped target and an integer kind. On each
 * selection the kind picks a branch, the branch casts target to the screen type it expects, and
 * the chosen item (or the position itself) is written into that screen's fields. Many branches
 * then refresh adapters, toggle views or start a reload or a queued network request. The cast
 * happens before any try block, so a kind that does not match the target's real type throws
 * ClassCastException on the first selection. Most branches swallow exceptions from the lookup,
 * which can leave the previous selection in place.
 */
package app.dispatch

import android.graphics.Color
import android.text.InputFilter
import android.text.InputType
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.cardview.widget.CardView
import app.academic.ComboOption
import app.api.dto.PersonRecord
import app.callback2.ActionDispatcher
import app.citation.ui.ChildCitations
import app.citation.ui.CitationListFragment
import app.cleaning.TaskCallback
import app.calendar2.DelegateHolder
import app.core3.CallbackHandler
import app.dialogs.AttachmentDialogFragment
import app.dialogs.GradeEntryDialog
import app.enrollment.BarcodeHandler
import app.enrollment.RankedItem
import app.enrollment.RatificationFragment
import app.helper.AppHelper
import app.model2.Procedure
import app.messages.model.ChildMa
import app.network.callbacks.ApiRequests
import app.ui.assistance.AssistanceItemSelectedListener
import app.ui.compat.HostActivity
import app.util3.AppHelpers
import app.util5.AppUtils
import app.visiting.TypeReceptionItem
import app.dispatch5.NotificationAdapter
import academic.CategoryItem
import academic.TipItem
import attendance.AttendanceFragment
import com.todkars.shimmer.ShimmerRecyclerView
import debit.ui.DebitListFragment
import pe.telbevio.login.LoginActivity
import pe.telbevio.modules.assistance.assistanceFamAvanced.AssistanceFamAdvancedJustify
import pe.telbevio.modules.cas.casEdit.adminStudents.AdminStudentActivity
import pe.telbevio.modules.comment.tutProf.CommentCourses
import pe.telbevio.modules.expedients.psychology.adm.FilesPsEditActivity
import pe.telbevio.modules.expedients.psychology.adm.FilesPsListCategoryActivity
import pe.telbevio.modules.http.request.extra.DocumentIdType
import pe.telbevio.modules.http.request.extra.Grade2
import pe.telbevio.modules.http.request.extra.ResponsibleItem
import pe.telbevio.modules.medicine.prevention.adm.CVTestRegister
import pe.telbevio.modules.medicine.triaje.adm.TriageLoadQrInfo
import pe.telbevio.modules.messages.vellaNor.VellaNorDirectoryActivity
import pe.telbevio.modules.partsTable.PartsTableExpedientEdit
import pe.telbevio.modules.publication.details.PublicationDetails
import pe.telbevio.modules.reception.visitor.VisitingContact
import pe.telbevio.modules.reception.visitor.VisitingEdit
import pe.telbevio.profile.mobility.leavingSchool.LeavingSchoolManager
import pe.telbevio.tools.constructors.TypeRecover
import pe.telbevio.tools.constructors.assistance.AssistanceStudentTeacher
import pe.telbevio.tools.constructors.assistance.TypeMotiveAssistance
import pe.telbevio.tools.constructors.children.ChildFamily
import pe.telbevio.tools.constructors.citation.CitationItem
import pe.telbevio.tools.constructors.owl.Section

// ── app.dispatch.SpinnerSelectListener ─────────────────────────────
// Shared spinner listener; [kind] selects which screen the selection belongs to.
class SpinnerSelectListener(
    val target: Any,
    val kind: Int,
) : AdapterView.OnItemSelectedListener {

    /**
     * Needed for the casts to ArrayList<CitationItem> and ArrayList<TypeRecover>, which the
     * runtime cannot check because of type erasure.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        // Kinds 0 to 16 and 19 to 24 have their own branches. Kinds 17, 18 and any other value
        // fall to the last branch, which treats target as an AttachmentDialogFragment.
        when (kind) {
            // The selected child is stored before loadAttentions runs, so the reload sees the new
            // child. If the item is not a ChildFamily or the position is out of range, the
            // exception is swallowed and the earlier child stays selected.
            0  -> (target as FamilyAttentionFragment).let { f ->
                try {
                    f.selectedChild = f.spinnerAdapter.data[position] as ChildFamily
                    FamilyAttentionFragment.loadAttentions(f)
                } catch (_: Exception) {}
            }
            // This branch has no try, and the nullable cast lets a null item clear gradeSelected.
            // Checked students are cleared and the list refreshed before any request, so choices
            // from the old grade do not carry over. Students are fetched only when both a grade
            // and a project response exist.
            1  -> (target as AdminStudentActivity).let { activity ->
                val grade = activity.adapterGrade.getItem(position) as Grade2?
                activity.gradeSelected = grade
                activity.selectedStudents.clear()
                activity.studentsAdapter.notifyDataSetChanged()
                if (grade != null && activity.projectResponse != null) {
                    (activity.binding.rvList as ShimmerRecyclerView).showShimmer()
                    activity.presenter.getStudents(grade.idGrade, grade.idSec, activity.projectResponse!!.idProject)
                }
            }
            // The zero-based position becomes a one-based month: position 0 gives month 1 and
            // position 11 gives month 12. The shimmer is shown only if it is not already running.
            // The request uses TaskCallback code 0 and is queued on the shared CallbackHandler,
            // and hostActivity!! throws if the fragment has no host.
            2  -> (target as app.cleaning.AttendanceFragment).let { f ->
                val month = position + 1
                f.month = month
                (f.binding.recycler as ShimmerRecyclerView).takeIf { !it.isShimmerShowing }?.showShimmer()
                val req = ApiRequests.requestCovidTemperatures(
                    TaskCallback(f, 0), AppHelpers.getUrlSchool(f.hostActivity), month, AppHelpers.getIdPeople(f.hostActivity), AppHelpers.getToken(f.hostActivity)
                )
                CallbackHandler.getInstance(f.hostActivity!!).addRequest(req)
            }
            // Stores position + 1 using the same offset as the month branch, so the first entry
            // becomes 1.
            3  -> (target as CVTestRegister).let { activity ->
                try { activity.selectedItem = position + 1 } catch (_: NullPointerException) {}
            }
            // Only records the chosen combo option; a null entry is stored as null.
            4  -> (target as TriageLoadQrInfo).let { activity ->
                try { activity.mTriageSelected = activity.typeAdapter.data[position] as ComboOption? } catch (_: Exception) {}
            }
            // The "_TODOS" entry maps to an empty reference id, and a missing filter or idPerRef
            // also gives an empty id. Any id other than the fixed literal triggers
            // getPeopleReference, including the empty one. The literal clears contacts and items
            // and refreshes the adapter without a request.
            5  -> (target as VellaNorDirectoryActivity).let { activity ->
                try {
                    activity.filter = activity.adapterChildren.data[position] as ChildMa?
                    val idPerRef = if (activity.filter?.idPer == "_TODOS") "" else activity.filter?.idPerRef ?: ""
                    if (idPerRef != "fL0VAJ1Zb4M000") { activity.getPeopleReference(idPerRef) }
                    else { activity.contacts.clear(); activity.items?.clear(); activity.contactAdapter.notifyDataSetChanged() }
                } catch (_: Exception) {}
            }
            // Both citation lists are cleared and then rebuilt from the selected child. A citation
            // is kept only if parseFlexibleDate accepts its start date. Its trimmed status is
            // compared without case to "_APROBADO", so " _aprobado " counts as approved and every
            // other status as pending. Only NullPointerException is caught: a null child leaves
            // both lists empty and their adapters are not notified.
            6  -> (target as CitationListFragment).let { f ->
                try {
                    val child = f.listChild[position] as ChildCitations?
                    f.listCitAprobada.clear()
                    f.listCitPendiente.clear()
                    (child!!.citations as ArrayList<CitationItem>).forEach { cit ->
                        if (AppHelper.parseFlexibleDate(cit.fecCitIni) != null) {
                            if (cit.estIntCit.trim().equals("_APROBADO", ignoreCase = true))
                                f.listCitAprobada.add(cit)
                            else
                                f.listCitPendiente.add(cit)
                        }
                    }
                    f.adapterCitApro.notifyDataSetChanged()
                    f.adapterCitPend.notifyDataSetChanged()
                } catch (_: NullPointerException) {}
            }
            // A procedure with a non-empty idTra shows c, hides v and requests its requirements,
            // opening the progress dialog if it is not already showing. Label k appears with
            // graNom only when gra is non-empty. An empty idTra only hides s, so c and v keep
            // whatever visibility they had before.
            7  -> (target as PartsTableExpedientEdit).let { activity ->
                try {
                    activity.requestSelected = activity.adapterProcedure.data[position] as Procedure
                    if (!activity.requestSelected?.idTra.isNullOrEmpty()) {
                        activity.binding.c.visibility = View.VISIBLE
                        activity.binding.v.visibility = View.GONE
                        if (activity.requestSelected?.gra.isNullOrEmpty())
                            activity.binding.k.visibility = View.GONE
                        else {
                            activity.binding.k.visibility = View.VISIBLE
                            activity.binding.k.text = "* El trámite aplica a los alumnos de: ${activity.requestSelected?.graNom.orEmpty()}"
                        }
                        if (!activity.mProgress.isShowing) activity.mProgress.show()
                        activity.controller.getRequirements(activity.requestSelected?.idTra.orEmpty())
                    } else {
                        activity.binding.s.visibility = View.GONE
                    }
                } catch (_: Exception) {}
            }
            // Only stores the ranked item and logs its label and value under the "grade" tag.
            8  -> (target as RatificationFragment).let { f ->
                try {
                    f.selectedGrade = f.adapterGrade.data[position] as RankedItem
                    Log.d("grade", f.selectedGrade?.label.orEmpty())
                    Log.d("grade", f.selectedGrade?.value.orEmpty())
                } catch (_: Exception) {}
            }
            // The position is stored in selectedItem and then used to index dataGrade. idSec and
            // idGrade both come from the same Section. Card c is shown only for a tutor section,
            // and card f is always shown.
            9  -> (target as CommentCourses).let { f ->
                f.selectedItem = position
                val items = f.dataGrade
                f.idSec   = (items[position] as Section).idSec
                f.idGrade = (items[f.selectedItem] as Section).idGrade
                val binding = f.binding
                (binding.c as CardView).visibility = if ((items[f.selectedItem] as Section).isTut) View.VISIBLE else View.GONE
                (binding.f as CardView).visibility = View.VISIBLE
                (binding.recycler as ShimmerRecyclerView).takeIf { !it.isShimmerShowing }?.showShimmer()
                // Courses for the new grade and section are requested with BarcodeHandler code 2.
                // The request is queued on the CallbackHandler obtained from view b's context.
                val req = AppUtils.buildTeacherCoursesRequest(
                    BarcodeHandler(f, 2), f.idGrade, f.idSec, f.pd.getSchoolUrl(), f.pd.getSchoolYear(), f.pd.getIdPeople(), f.pd.getToken()
                )
                CallbackHandler.getInstance((binding.b as RelativeLayout).context).addRequest(req)
            }
            // Stores the responsible entry as nullable; lookup failures leave the previous value.
            10 -> (target as PublicationDetails).let { f ->
                try { f.responsibleItem = f.adapterResponsible.data[position] as ResponsibleItem? } catch (_: Exception) {}
            }
            // Changing the document type empties field g. Its length limit is set to numDig, and a
            // missing type gives a limit of 0, which blocks all input. Numeric types get
            // TYPE_CLASS_NUMBER; any other type gets the literal input type shown.
            11 -> (target as VisitingContact).let { f ->
                try {
                    f.docTypeSelected = f.adapter.data[position] as DocumentIdType?
                    (f.binding.g as EditText).setText("")
                    (f.binding.g as EditText).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(f.docTypeSelected?.numDig ?: 0))
                    (f.binding.g as EditText).inputType = if (f.docTypeSelected?.isNum == true) InputType.TYPE_CLASS_NUMBER else 524289
                } catch (_: Exception) {}
            }
            // Stores the reception type as nullable; lookup failures are swallowed.
            12 -> (target as VisitingEdit).let { f ->
                try { f.typeReception = f.adapter.data[position] as TypeReceptionItem? } catch (_: Exception) {}
            }
            // This branch has no try, so a failing lookup or cast propagates to the caller.
            13 -> (target as FilesPsEditActivity).let { f ->
                f.psychologyRecord = f.itemList[position] as CategoryItem?
            }
            // A null idTipVis falls back to "_LISTADO". When expedientRequest is null the type is
            // not stored, but loadExpe(1) still runs.
            14 -> (target as FilesPsListCategoryActivity).let { f ->
                try {
                    val item = f.adapterTypeVis.data[position] as TipItem
                    f.expedientRequest?.tipVis = item.idTipVis ?: "_LISTADO"
                    Log.d("loading", "expe item")
                    f.loadExpe(1)
                } catch (_: Exception) {}
            }
            // The year is read from the text of the spinner's selected view rather than from
            // adapter data, so it is exactly the displayed label. The target is a holder whose ref
            // is the debit list fragment, and loadDebits runs after the year is set.
            15 -> (target as DelegateHolder).let { holder ->
                (holder.ref as DebitListFragment).let { f ->
                    f.year = (parent.selectedView as TextView).text.toString()
                    f.loadDebits()
                }
            }
            // View s is shown only when the relationship is "_OTRO" and checkbox o is checked. For
            // "_OTRO", isOtherRelation is true only when perRec equals "Otro" exactly, and
            // updateOtherFields receives the selection.
            16 -> (target as LeavingSchoolManager).let { f ->
                try {
                    val selected = f.listPatMatAdapter.data[position] as PersonRecord?
                    f.selectedRelationship = selected
                    val otherVisible = selected?.parPerRec == "_OTRO" && f.binding.o.isChecked
                    f.binding.s.visibility = if (otherVisible) View.VISIBLE else View.GONE
                    if (f.selectedRelationship?.parPerRec == "_OTRO") {
                        f.isOtherRelation = (f.selectedRelationship?.perRec == "Otro")
                        LeavingSchoolManager.updateOtherFields(f, f.selectedRelationship!!)
                    }
                } catch (_: Exception) {}
            }
            // The student row comes from listener.position, while the spinner position picks the
            // motive. A motive id is taken only when cardMain is visible; otherwise idAsiMot
            // becomes "0".
            19 -> (target as AssistanceItemSelectedListener).let { listener ->
                val student = listener.data.students[listener.position] as AssistanceStudentTeacher
                if (listener.holder.cardMain.visibility == View.VISIBLE) {
                    student.idAsiMot = (listener.data.motives[position] as TypeMotiveAssistance).idAsiMot
                } else {
                    student.idAsiMot = "0"
                }
                when {
                    student.isSaved && student.idTipAsiSaved.equals("_AUSENCIA_JUSTIFICADA") -> {
                        listener.holder.cardMain.setCardBackgroundColor(Color.parseColor("#FFEBEE"))
                        listener.holder.cardInner.setCardBackgroundColor((listener.data.host as HostActivity).resources.getColor(android.R.color.transparent))
                        (parent.getChildAt(0) as TextView).setTextColor(Color.parseColor("#FF1744"))
                    }
                    student.isSaved && student.idTipAsiSaved.equals("_TARDANZA_JUSTIFICADA") -> {
                        listener.holder.cardMain.setCardBackgroundColor(Color.parseColor("#FFF8E1"))
                        listener.holder.cardInner.setCardBackgroundColor((listener.data.host as HostActivity).resources.getColor(android.R.color.transparent))
                        (parent.getChildAt(0) as TextView).setTextColor(Color.parseColor("#FF8F00"))
                    }
                    student.isSaved -> {
                        listener.holder.cardInner.setCardBackgroundColor(Color.WHITE)
                        listener.holder.cardMain.setCardBackgroundColor(Color.parseColor("#EAECED"))
                        (parent.getChildAt(0) as TextView).setTextColor(Color.parseColor("#37474F"))
                    }
                    else -> {
                        listener.holder.cardInner.setCardBackgroundColor(Color.WHITE)
                        listener.holder.cardMain.setCardBackgroundColor(Color.parseColor("#EAECED"))
                        (parent.getChildAt(0) as TextView).setTextColor(Color.parseColor("#37474F"))
                    }
                }
            }
            // Kinds 20 and 21 reach the same LoginActivity through different wrappers and store
            // the recovery type at this position.
            20 -> (target as ActionDispatcher).let { dispatcher ->
                (dispatcher.target as LoginActivity).let { activity ->
                    activity.recoverSelected = (activity.configStore.items as ArrayList<TypeRecover>)[position]
                    Log.d("SPINNER", activity.recoverSelected.text)
                }
            }
            21 -> (target as NotificationAdapter).let { adapter ->
                (adapter.target as LoginActivity).let { activity ->
                    activity.recoverSelected = (activity.configStore.items as ArrayList<TypeRecover>)[position]
                    Log.d("SPINNER", activity.recoverSelected.text)
                }
            }
            // Stores the child before getAssistance runs, so the reload uses the new selection.
            22 -> (target as AttendanceFragment).let { f ->
                try {
                    f.attendance = f.adapterChildren.data[position] as ChildFamily?
                    f.getAssistance()
                } catch (_: Exception) {}
            }
            // Stores the chosen motive; a wrong type or bad index leaves the previous motive.
            23 -> (target as AssistanceFamAdvancedJustify).let { f ->
                try { f.typeMotiveAssistance = f.adapterMotive.data[position] as TypeMotiveAssistance } catch (_: Exception) {}
            }
            // The position becomes the grade, with position 0 mapped to -1.0. For example,
            // position 3 gives 3.0.
            24 -> (target as GradeEntryDialog).let { dialog ->
                // Theme attribute resource id, black as fallback
                val textColor = app.util4.AppUtils.resolveColor(dialog.activity, pe.telbevio.R.attr.mainTextPrimary, Color.BLACK)
                (parent.getChildAt(0) as TextView).setTextColor(textColor)
                dialog.grade = position.toDouble()
                if (position == 0) dialog.grade = -1.0
            }
            else -> (target as AttachmentDialogFragment).let { f ->
                f.spinnerMotive = (f.spinnerMotiveAdapter[position] as TypeMotiveAssistance).idAsiMot
            }
        }
    }

    /**
     * Nothing is reset when the selection disappears, so each screen keeps its last stored
     * selection.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) { /* no-op */ }
}
