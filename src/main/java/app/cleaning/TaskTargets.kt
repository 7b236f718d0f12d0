package app.cleaning

import academic.files.AcademicFilesFragment
import adapters.AttachmentAdapter
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.adapter4.AcademicAdapter
import app.attendance3.CourseDetailFragment
import app.callback2.TaggedCallback
import app.calendar3.ReportCardFragment
import app.core3.UserPreferences
import app.dialogs.QualifyDialogFragment
import app.dispatch3.CalendarBinding
import app.psychology.ui.PeopleListFragment
import app.sort.SystemData
import app.ui.assistance.QualifyStudentsAdapter
import app.ui3.DashboardBinding
import app.ui3.FormScreenBinding
import app.viewbinding.ActivityCommentBinding
import attendance.AttendanceFragment
import bindings.ActivityManualBinding
import bindings.CommentBinding
import debit.ui.DebitListFragment
import pe.telbevio.R
import pe.telbevio.modules.expedients.psychology.adm.FilesPsEditActivity
import pe.telbevio.modules.expedients.psychology.fam.PsDetailsActivity
import pe.telbevio.modules.messages.MessageDetailActivity
import pe.telbevio.modules.registerAssistance.qr.CodeQRActivity
import pe.telbevio.modules.schoolarUtils.fam.UtilsChildActivity
import pe.telbevio.profile.student.course.detail.exam.ExamCourseListActivity
import pe.telbevio.profile.teacher.behavior.NewBehaviorActivity
import pe.telbevio.profile.teacher.course.CourseNewActivity
import pe.telbevio.profile.teacher.course.details.QualifyTaskListStudents
import pe.telbevio.tools.constructors.YearAcademic
import psychology.PsychologyListFragment
import java.util.Date

/*
 * The names under which TaskCallback reads the members of its targets (one screen per kind).
 * Each target keeps the member under its own name; these read (and write) that member.
 */

// ---- the school-year lists (kinds 7, 10 and 14) ---------------------------------------------

/** Appends a school year to the years list. */
internal fun AcademicAdapter.addItem(item: Any?) = add(item as YearAcademic)

/** Checks the year whose encrypted id is idCicLecEnc and unchecks the others. */
internal fun AcademicAdapter.setSelected(idCicLecEnc: String?) = selectActive(idCicLecEnc ?: "")

// kind 10: the psychology people search
internal val PeopleListFragment.adapterYA: AcademicAdapter get() = filterAdapter!!

/** The signed-in user's current school year. */
internal val PeopleListFragment.currentYearId: String get() = preferencesData.getSchoolYear()

/** Selects the year and searches again in it, as picking a year in the list does. */
internal fun PeopleListFragment.loadYear(yearId: String?) {
    selectedId = yearId ?: ""
    filterAdapter!!.selectActive(selectedId)
    sendRequest(selectedId)
}

// kind 7: the academic files
internal val AcademicFilesFragment.currentYearId: String get() = courseId ?: ""

/** Selects the year and loads its students' files, as picking a year in the list does. */
internal fun AcademicFilesFragment.loadYear(yearId: String?) {
    courseId = yearId ?: ""
    adapterYA.selectActive(courseId ?: "")
    fetchFiles(courseId)
}

// kinds 14 and 15: the report card
internal val ReportCardFragment.yearsAdapter: AcademicAdapter get() = periodAdapter
internal val ReportCardFragment.yearId: String get() = cycleCode
internal val ReportCardFragment.progressDialog get() = loadingDialog
internal val ActivityCommentBinding.yearsList get() = periodsList

/** The title of the academic-performance report card, as the school configures it. */
internal var ReportCardFragment.downloadName: String
    get() = academicReportTitle
    set(value) {
        academicReportTitle = value
    }

/** Lists the report cards the configuration allows for the selected period. */
internal fun ReportCardFragment.downloadReport() = buildDownloadList()

// ---- kind 6: the QR attendance register --------------------------------------------------------

/** The highest temperature let in without an alert. */
internal var CodeQRActivity.limitValue: Double
    get() = temperatureThreshold
    set(value) {
        temperatureThreshold = value
    }

/** The number cards of the keypad (their tags are the values they stand for). */
internal val CodeQRActivity.cards: Array<CardView> get() = cardViews

// ---- kind 5: a message's attachment download ----------------------------------------------------

internal var MessageDetailActivity.fileName: String
    get() = downloadName
    set(value) {
        downloadName = value
    }

internal var MessageDetailActivity.filePath: String
    get() = downloadPath
    set(value) {
        downloadPath = value
    }

internal val MessageDetailActivity.webMailUrl: String get() = downloadUrl

/** The view that the download's progress and result messages are shown on. */
internal val MessageDetailActivity.webMailToken: View get() = downloadLayout

// ---- kinds 9 and 12: a psychology expedient (edit form, detail) ---------------------------------

internal val FilesPsEditActivity.attachmentsAdapter: AttachmentAdapter get() = typeAdapter
internal val FilesPsEditActivity.categories get() = itemList

internal var FilesPsEditActivity.expirationDate: Date?
    get() = selectedDate
    set(value) {
        selectedDate = value
    }

// The expedient form's views, as FilesPsEditActivity fills FormScreenBinding.
internal val FormScreenBinding.root: View get() = formRoot
internal val FormScreenBinding.attachmentsList: View get() = inputFieldSix
internal val FormScreenBinding.titleInput: View get() = inputFieldNine
internal val FormScreenBinding.dateText: TextView get() = titleLabel
internal val FormScreenBinding.visibleToFamilySwitch: View get() = inputFieldFive
internal val FormScreenBinding.descriptionInput: View get() = inputFieldThree
internal val FormScreenBinding.commentInput: View get() = captionLabel
internal val FormScreenBinding.recommendationsInput: View get() = toggleRow
internal val FormScreenBinding.otherDataInput: View get() = secondarySpinner
internal val FormScreenBinding.categorySpinner: View get() = primarySpinner

internal val PsDetailsActivity.attachmentsAdapter: AttachmentAdapter get() = adapter
internal val CommentBinding.attachmentsList: View get() = recyclerView

internal fun AttachmentAdapter.clearItems() = clearFiles()

/** Appends the files to the ones listed. */
internal fun AttachmentAdapter.addItems(items: Collection<*>?) {
    val all = ArrayList<Any?>(files)
    if (items != null) all.addAll(items)
    setFiles(all)
}

// ---- kind 11: the psychology expedients of a child ---------------------------------------------

internal val PsychologyListFragment.dataInfo get() = items
internal val CalendarBinding.emptyLayout: View get() = cardBottom

// ---- kind 13: the family's debts ---------------------------------------------------------------

internal var DebitListFragment.configResponse
    get() = requestConfig
    set(value) {
        requestConfig = value
    }

internal val DebitListFragment.user: UserPreferences get() = session
internal val UserPreferences.url: String get() = getSchoolUrl()
internal val UserPreferences.yearId: String get() = getSchoolYear()
internal val DashboardBinding.root: View get() = dashboardRoot
internal val DashboardBinding.recyclerView: View get() = tileCardSix
internal val DashboardBinding.refreshLayout: View get() = tileCardSeven

// ---- kinds 17 and 18: a course's exams ---------------------------------------------------------

internal val CourseDetailFragment.examsLayout: View get() = emptyCard
internal val CourseDetailFragment.examsAdapter: AcademicAdapter get() = attendanceAdapter
internal val CourseDetailFragment.recyclerView get() = attendanceShimmer

/** The note that some exams are left out of the list (answered, or past their end). */
internal val CourseDetailFragment.hiddenExamsNotice: View
    get() = requireView().findViewById(R.id.hidden_exams_notice)

internal val ExamCourseListActivity.examsAdapter: AcademicAdapter get() = adapter

// ---- kinds 20 and 21: a behaviour record, a new publication --------------------------------------

internal val NewBehaviorActivity.progressDialog get() = loadingDialog

internal val ActivityManualBinding.competenceSpinner: View get() = spinner
internal val ActivityManualBinding.competenceLayout: View get() = innerLayout
internal val CourseNewActivity.qualifySpinner get() = typeSpinner
internal val CourseNewActivity.maxNoteText: TextView get() = pointsInput
internal val CourseNewActivity.emptyCompetenceText: TextView get() = labelView

// ---- kind 22: the students to grade ------------------------------------------------------------

internal val QualifyTaskListStudents.adapter: QualifyStudentsAdapter get() = listAdapter
internal val QualifyTaskListStudents.recyclerView get() = studentsList
internal val QualifyStudentsAdapter.items get() = students

// ---- kind 24: attendance; the default kind: grading a response -----------------------------------

internal var AttendanceFragment.justificationRules
    get() = dataSource
    set(value) {
        dataSource = value
    }

internal val QualifyDialogFragment.hostContext get() = activity
internal val QualifyDialogFragment.listener: TaggedCallback get() = qualifyCallback

/** Tells the grading screen whether the response was graded. */
internal fun TaggedCallback.onQualified(qualified: Boolean) = onStatus(qualified)

// ---- kind 8: a child's school supplies -----------------------------------------------------------

internal val UtilsChildActivity.adapter get() = utilsAdapter
internal val UtilsChildActivity.binding: SystemData get() = viewBinding
internal val SystemData.contentCard: View get() = actionCard
internal val SystemData.emptyCard: View get() = infoCard

// ---- ToggleListener ------------------------------------------------------------------------------

/** mode 5: the QR register's torch, through its bound camera. */
internal val CodeQRActivity.switchView get() = camera!!.cameraControl

/** mode 6: the supplies list's adapter. */
internal val app.supplies.SuppliesFragment.adapterUtils get() = adapter

/** mode 7: the publication's grading fields, shown while grading is on. */
internal val CourseNewActivity.layoutCampos get() = hiddenLayout
