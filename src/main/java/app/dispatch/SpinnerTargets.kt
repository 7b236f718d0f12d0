package app.dispatch

import app.academic.ComboOption
import app.adapters.RegisterAssistanceAdapter
import app.api.dto.PersonRecord
import app.dialogs.GradeEntryDialog
import app.dispatch3.CalendarBinding
import app.grades.ProjectNoteInfo
import app.ui.assistance.AssistanceViewHolder
import app.ui3.LeavingSchoolBinding
import app.visitor.VisitingContactBinding
import app.visiting.TypeReceptionItem
import bindings.CommentBinding
import pe.telbevio.login.LoginActivity
import pe.telbevio.modules.cas.casEdit.adminStudents.AdminStudentActivity
import pe.telbevio.modules.comment.tutProf.CommentCourses
import pe.telbevio.modules.http.request.extra.DocumentIdType
import pe.telbevio.modules.http.request.extra.Grade2
import pe.telbevio.modules.http.request.extra.ResponsibleItem
import pe.telbevio.modules.medicine.prevention.adm.CVTestRegister
import pe.telbevio.modules.medicine.triaje.adm.TriageLoadQrInfo
import pe.telbevio.modules.messages.vellaNor.VellaNorDirectoryActivity
import pe.telbevio.modules.publication.details.PublicationDetails
import pe.telbevio.modules.reception.visitor.VisitingContact
import pe.telbevio.modules.reception.visitor.VisitingEdit
import pe.telbevio.profile.mobility.leavingSchool.LeavingSchoolManager
import pe.telbevio.tools.constructors.TypeRecover

/*
 * The names under which SpinnerSelectListener reads the members of its targets (one screen per
 * kind). Each target keeps the member under its own name; these read (and write) that member.
 */

// ---- kind 1: the CAS students admin (AdminStudentActivity) -----------------------------------

/** The grade-section spinner's adapter. */
internal val AdminStudentActivity.adapterGrade get() = sectionAdapter

/** The grade-section picked in the spinner. */
internal var AdminStudentActivity.gradeSelected: Grade2?
    get() = grade2
    set(value) { grade2 = value }

/** The CAS project whose students are managed. */
internal val AdminStudentActivity.projectResponse: ProjectNoteInfo? get() = project

/** The screen's presenter: the binding that holds its handler and running requests. */
internal val AdminStudentActivity.presenter: CalendarBinding get() = calendarBinding

internal val app.response.AdminStudentBinding.rvList get() = recyclerView

// ---- kind 3: the dose spinner of the vaccine/test register (CVTestRegister) --------------------

/** The dose picked, 1 for the first dose. */
internal var CVTestRegister.selectedItem: Int
    get() = selectedDose
    set(value) { selectedDose = value }

// ---- kind 4: the triage severity (TriageLoadQrInfo) --------------------------------------------

/** The severity picked; the register reads it as presenter. */
internal var TriageLoadQrInfo.mTriageSelected: ComboOption?
    get() = presenter
    set(value) { presenter = value!! }

// ---- kind 5: the message directory's child filter (VellaNorDirectoryActivity) ------------------

/**
 * The chosen child's contacts: the directory lists every contact the user may write to, and the
 * chosen child (filter) goes with the contact picked, so the list is loaded again for the search
 * in use.
 */
internal fun VellaNorDirectoryActivity.getPeopleReference(@Suppress("UNUSED_PARAMETER") idPerRef: String) =
    loadContacts(searchQuery)

// ---- kind 9: the tutor comments' grade-section spinner (CommentCourses) ------------------------

internal var CommentCourses.selectedItem: Int
    get() = selectedPosition
    set(value) { selectedPosition = value }
internal val CommentCourses.dataGrade: ArrayList<Any> get() = gradeList
internal var CommentCourses.idSec: String
    get() = sectionId
    set(value) { sectionId = value }
internal var CommentCourses.idGrade: String
    get() = gradeId
    set(value) { gradeId = value }
internal val CommentCourses.pd get() = session

/** The tutor card, the course list's footer and the root of the comments screen. */
internal val CommentBinding.c get() = card
internal val CommentBinding.f get() = footer
internal val CommentBinding.b get() = root

// ---- kind 10: the relative who answers an authorization (PublicationDetails) -------------------

internal var PublicationDetails.responsibleItem: ResponsibleItem?
    get() = mediaHelper
    set(value) { mediaHelper = value }

/** The responsible relatives' spinner adapter (over attachments). */
internal val PublicationDetails.adapterResponsible get() = listAdapter!!

// ---- kind 11: the visitor's document type (VisitingContact) ------------------------------------

internal var VisitingContact.docTypeSelected: DocumentIdType?
    get() = selectedDocType
    set(value) { selectedDocType = value }
internal val VisitingContact.adapter get() = spinnerAdapter

/** The document number field. */
internal val VisitingContactBinding.g get() = numDocText

// ---- kind 12: the reception type (VisitingEdit) ------------------------------------------------

internal var VisitingEdit.typeReception: TypeReceptionItem?
    get() = presenter
    set(value) { presenter = value!! }

// ---- kind 16: the relative who picks the child up (LeavingSchoolManager) -----------------------

internal var LeavingSchoolManager.selectedRelationship: PersonRecord?
    get() = courseHolder
    set(value) { courseHolder = value }

/** The parent pick-up option and the other person's data fields. */
internal val LeavingSchoolBinding.o get() = personOption
internal val LeavingSchoolBinding.s get() = extraDataLayout

/** Fills the other person's fields from the relationship record picked. */
internal fun LeavingSchoolManager.Companion.updateOtherFields(manager: LeavingSchoolManager, person: PersonRecord) =
    manager.fillFields(person)

// ---- kind 19: an attendance row's motive (AssistanceItemSelectedListener) ----------------------

/** The rows (the students) and, in the register mode, the motives (auxiliary). */
internal val RegisterAssistanceAdapter.students: ArrayList<Any> get() = items
internal val RegisterAssistanceAdapter.motives: ArrayList<*> get() = auxiliary as ArrayList<*>
internal val AssistanceViewHolder.cardInner get() = cardStatusBackground

// ---- kinds 20 and 21: the password recovery type (LoginActivity) -------------------------------

internal var LoginActivity.recoverSelected: TypeRecover
    get() = typeRecoverer
    set(value) { typeRecoverer = value }

// ---- kind 24: the letter grade (GradeEntryDialog) ----------------------------------------------

internal var GradeEntryDialog.grade: Double
    get() = note
    set(value) { note = value }
