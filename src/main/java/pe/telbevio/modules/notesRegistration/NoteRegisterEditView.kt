/*
 * Shows and edits one class's grades for a chosen course, grade, period and competence. onCreate
 * binds the layout, reads those four selections from TaggedDispatcher, fills the header and starts
 * loadRegistrationList. loadRegistrationList requests the student list over ApiClient on an io
 * thread and observes it on the main thread. The SelectionCallbacks methods then update the
 * screen: onGradeSelected fills the shared students list and decides who may edit,
 * onCourseSelected fills the competence list in a bottom sheet, and onRetry and
 * onEvaluationSelected handle failures. onNoteEntered writes entered notes into the students, and
 * onClearSelection reloads the list with a one-time success message.
 */
package pe.telbevio.modules.notesRegistration

import pe.telbevio.R
import app.library.MultiViewAdapter
import android.app.ProgressDialog
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.todkars.shimmer.ShimmerRecyclerView
import app.core3.ApiClient
import app.core3.BaseActivity
import app.core3.UserPreferences
import databinding.ActivityNoteRegisterEditBinding
import app.network.callbacks.ApiRequests
import app.network.callbacks.RxResultMapper
import app.grades.GradeSheet
import app.grades.StudentNoteRecord
import app.notes.NoteRegisterClickListener
import app.notes.SelectionCallbacks
import app.notes.NoteEditCallback
import app.notes.RegisterObserver
import pe.telbevio.modules.http.header.NoteListHeader
import pe.telbevio.modules.http.request.courses.CompetenceNode
import pe.telbevio.modules.http.request.courses.CompetenceTree
import pe.telbevio.modules.http.request.courses.CourseEntry
import pe.telbevio.modules.http.request.extra.Grade2
import pe.telbevio.tools.constructors.Period
import app.dispatch3.ConDesPresenter
import urls.UrlBuilder
import app.adapter2.RecordAdapter
import sheets.BottomSheetListBinding
import app.dispatch6.TaggedDispatcher
import views.ViewFinder
import graphics.ColorFilters
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.color.MaterialColors
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.helper.AppHelper
import java.util.Date
import java.util.Locale

class NoteRegisterEditView : BaseActivity(), SelectionCallbacks {

    var course: CourseEntry? = null
    var grade: Grade2? = null
    var period: Period? = null
    var competence: CompetenceNode? = null

    lateinit var studentAdapter: MultiViewAdapter

    /**
     * Holds the same competences list object, so every change to that list must be followed by a
     * notify call on this adapter.
     */
    var competenceAdapter: RecordAdapter? = null // Adapter for the bottom sheet selector

    var binding: ActivityNoteRegisterEditBinding? = null
    var sheetBinding: BottomSheetListBinding? = null // Binding for the bottom sheet

    /**
     * Backs studentAdapter directly; onGradeSelected refills it and onNoteEntered edits its items
     * in place, each followed by a notify call.
     */
    val students = ArrayList<app.grades.StudentGrade>()
    val competences = ArrayList<CompetenceNode>()

    /**
     * Set only in onGradeSelected; onNoteEntered reads it, so a note entered before the first
     * successful load would hit an uninitialized lateinit property.
     */
    lateinit var noteConfig: GradeSheet
    lateinit var periodEncoder: UserPreferences
    /**
     * One-shot flag: onClearSelection sets it, and the next onGradeSelected shows the success
     * snackbar and clears it, so an ordinary load shows nothing.
     */
    var showSaveMessage = false
    var lastUpdate = 0L

    var progressDialog: ProgressDialog? = null
    var presenter: ConDesPresenter? = null
    var bottomSheetDialog: BottomSheetDialog? = null

    companion object {
        /**
         * Used as the start position for the range notifications on studentAdapter.
         */
        const val initialState = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Binds the layout, failing on the first missing view
        val view = layoutInflater.inflate(2131558524, null, false)
        // Holds the id being looked up, so when any lookup returns null the exception names the
        // missing view's resource rather than the first or last one.
        var missingId = 2131361908
        val inflated = run bind@{
            // Each lookup returns null from the bind block on the first absent view; views found
            // but not passed to the binding are still checked.
            ViewFinder.findChildViewById(view, missingId) as AppBarLayout? ?: return@bind null
            missingId = 2131362032
            val firstCard = ViewFinder.findChildViewById(view, missingId) as CardView? ?: return@bind null
            missingId = 2131362045
            ViewFinder.findChildViewById(view, missingId) as CardView? ?: return@bind null
            missingId = 2131362099
            val secondCard = ViewFinder.findChildViewById(view, missingId) as CardView? ?: return@bind null
            missingId = 2131362314
            val firstText = ViewFinder.findChildViewById(view, missingId) as TextView? ?: return@bind null
            missingId = 2131362721
            val secondText = ViewFinder.findChildViewById(view, missingId) as TextView? ?: return@bind null
            missingId = 2131362800
            val firstImage = ViewFinder.findChildViewById(view, missingId) as ImageView? ?: return@bind null
            missingId = 2131362806
            val secondImage = ViewFinder.findChildViewById(view, missingId) as ImageView? ?: return@bind null
            missingId = 2131362827
            val thirdImage = ViewFinder.findChildViewById(view, missingId) as ImageView? ?: return@bind null
            missingId = 2131362853
            val thirdText = ViewFinder.findChildViewById(view, missingId) as TextView? ?: return@bind null
            missingId = 2131362857
            val fourthText = ViewFinder.findChildViewById(view, missingId) as TextView? ?: return@bind null
            missingId = 2131363097
            ViewFinder.findChildViewById(view, missingId) as ImageView? ?: return@bind null
            missingId = 2131363627
            val fifthText = ViewFinder.findChildViewById(view, missingId) as TextView? ?: return@bind null
            missingId = 2131363979
            val recycler = ViewFinder.findChildViewById(view, missingId) as ShimmerRecyclerView? ?: return@bind null
            missingId = 2131364144
            val toolbar = ViewFinder.findChildViewById(view, missingId) as Toolbar? ?: return@bind null
            missingId = 2131364194
            val sixthText = ViewFinder.findChildViewById(view, missingId) as TextView? ?: return@bind null
            missingId = 2131364290
            val seventhText = ViewFinder.findChildViewById(view, missingId) as TextView? ?: return@bind null
            ActivityNoteRegisterEditBinding(
                view as CoordinatorLayout, firstCard, secondCard, firstText, secondText,
                firstImage, secondImage, thirdImage, thirdText, fourthText, fifthText,
                recycler, toolbar, sixthText, seventhText
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))

        // Before this assignment binding is null; the later safe calls and the binding!! below
        // depend on it being set here.
        binding = inflated
        setContentView(inflated.contentRoot)

        binding?.subtitleText?.text = "Registro de notas"
        setSupportActionBar(binding?.toolbarView)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        progressDialog = AppHelper.createProgressDialog(this)
        presenter = ConDesPresenter(this, this)
        periodEncoder = UserPreferences(this)

        // Any failed cast or lookup is swallowed, leaving the affected selections null;
        // loadRegistrationList then skips the request, and the header shows "null" for missing
        // parts.
        try {
            course = TaggedDispatcher.get("_COURSE") as CourseEntry?
            grade = TaggedDispatcher.get("_GRADE") as Grade2?
            period = TaggedDispatcher.get("_PERIOD") as Period?
            competence = TaggedDispatcher.get("_COMPETENCE") as CompetenceNode?
        } catch (e: Exception) {
        }

        binding?.loadingView?.text = course?.getCur()
        binding?.gradeText?.text = "${grade?.getGrade()} '${grade?.getSection()}'"
        binding?.badgeView?.text = period?.getPerText()
        // Shows the current year until onGradeSelected replaces it with the year from the loaded
        // course.
        binding?.actionButtonView?.text = AppHelper.formatDate("yyyy", Date(), Locale("es", "PE"))

        binding?.let { UrlBuilder.setup(it.recyclerList) }
        // The 0 passed to NoteEditCallback differs from the 1 used for the competence sheet's
        // adapter, keeping the two lists' item handling apart.
        studentAdapter = MultiViewAdapter(NoteEditCallback(this, 0), students)
        binding?.recyclerList?.adapter = studentAdapter

        // mutate gives each icon its own drawable state, so the color filter does not change other
        // views sharing the same drawable.
        val colorControlNormal = MaterialColors.getColor(binding!!.contentRoot, R.attr.mainTextSecondary)
        binding?.headerIcon?.drawable?.mutate()?.colorFilter = ColorFilters.create(colorControlNormal)
        binding?.emptyStateView?.drawable?.mutate()?.colorFilter = ColorFilters.create(colorControlNormal)
        binding?.searchField?.drawable?.mutate()?.colorFilter = ColorFilters.create(colorControlNormal)

        // Runs before the bottom sheet is built; the response is observed on the main thread, so
        // it is handled only after onCreate has finished setting up competenceAdapter and
        // sheetBinding.
        loadRegistrationList()

        // ---------------------------------------------------
        // Bottom sheet for selecting the evaluation concept
        // ---------------------------------------------------
        competenceAdapter = RecordAdapter(NoteEditCallback(this, 1), competences, 2)

        val bottomSheetStyle = AppHelper.resolveAttribute(this, R.attr.bottomSheetDialogTheme)
        bottomSheetDialog = BottomSheetDialog(this, bottomSheetStyle)
        val sheet = BottomSheetListBinding.inflate(layoutInflater)
        sheetBinding = sheet
        bottomSheetDialog?.setContentView(sheet.scrollView)

        sheetBinding?.titleView?.text = "Seleccionar un concepto de evaluaci\u00f3n"

        sheetBinding?.let { UrlBuilder.setup(it.listView) }
        sheetBinding?.listView?.adapter = competenceAdapter
        // Four placeholder rows are shown while the competence list is empty.
        sheetBinding?.listView?.setShimmerItemCount(4)

        // Tapping the header card opens the competence selector; its list is filled by
        // onCourseSelected.
        binding?.headerCard?.setOnClickListener {
            bottomSheetDialog?.show()
        }

        binding?.listContainer?.setOnClickListener(NoteRegisterClickListener(this, 1))
    }

    override fun onCreatePanelMenu(featureId: Int, menu: Menu): Boolean {
        // Inflates the toolbar menu and then lets the superclass decide whether the panel is
        // shown.
        menuInflater.inflate(2131689474, menu)
        return super.onCreatePanelMenu(featureId, menu)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Returns false after onBackPressed has already finished the screen with the fade
        // transition.
        onBackPressed()
        return false
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Must follow super.onBackPressed so the fade applies to the closing transition.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    override fun onDestroy() {
        if (presenter != null) {
            // Disposes the last stored request so its response is not delivered to a destroyed
            // activity; an already disposed one is left alone.
            val observer = presenter?.observer as Disposable?
            if (observer != null && !observer.isDisposed) {
                (presenter!!.observer as Disposable?)?.dispose()
            }
        }
        super.onDestroy()
    }

    // ---------------------------------------------------
    // Logic
    // ---------------------------------------------------

    fun loadRegistrationList() {
        // Only starts the shimmer if it is not running, so a reload from onClearSelection does not
        // restart it.
        binding?.recyclerList?.let { if (!it.isShimmerShowing) it.showShimmer() }

        binding?.titleText?.text = competence?.getDetails()

        // The request needs the course, the period's per value, the competence's idComCur and the
        // presenter; if any is null nothing is sent and the shimmer keeps running.
        val selectedCourse = course
        if (selectedCourse != null) {
            val per = period?.getPer()
            if (per != null) {
                val idComCur = competence?.getIdComCur()
                if (idComCur != null) {
                    val presenter = presenter
                    if (presenter != null) {
                        val idCurAsi = selectedCourse.getIdCurAsi()
                        val idPerEnc = periodEncoder.getIdPerEnc()
                        val idGra = selectedCourse.getIdGra()
                        val idSec = selectedCourse.getIdSec()
                        val idTal = selectedCourse.getIdTal()
                        val activity = presenter.activity as BaseActivity
                        val preferences = UserPreferences(activity)
                        val url = UrlBuilder.build(preferences, StringBuilder(), "/Nota/RegistroEvaluacionMobile/Listar")
                        // The header combines values from preferences with the selection's ids;
                        // RxResultMapper(11) is applied to each response before it reaches the
                        // observer.
                        val observable = ApiClient.create(activity)
                            .listRegistration(
                                url,
                                NoteListHeader(
                                    preferences.getIdPerEnc(), preferences.getToken(), preferences.getSchoolYear(),
                                    idComCur, idCurAsi, idPerEnc, idGra, idSec, per, idTal
                                )
                            ).concatMap(RxResultMapper(11)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        val observer = RegisterObserver(presenter, 2)
                        observable.subscribe(observer)
                        // Stored so onDestroy can dispose it; each reload replaces the reference
                        // with the newest subscription.
                        presenter.observer = observer
                    }
                }
            }
        }
    }

    // ---------------------------------------------------
    // Callbacks
    // ---------------------------------------------------

    override fun onCourseSelected(competences: CompetenceTree) {
        // Clears and refills the list the adapter already holds instead of replacing it, since the
        // adapter keeps a reference to this exact list.
        this.competences.clear()
        this.competences.addAll(competences.getResultBranch())
        // Uses the natural ordering of CompetenceNode, so the selector's order comes from its
        // compareTo.
        java.util.Collections.sort(this.competences)

        if (competenceAdapter != null) {
            competenceAdapter!!.notifyDataSetChanged()
        }

        // Ensure loading is stopped
        sheetBinding?.listView?.let { if (it.isShimmerShowing) it.hideShimmer() }
    }

    override fun onGradeSelected(data: GradeSheet) {
        this.noteConfig = data
        students.clear()
        // Tells the adapter the list is empty before refilling, so the range insert below starts
        // from a consistent count.
        studentAdapter.notifyDataSetChanged()

        data.getObjListAluCicLec()?.forEach { student ->
            for (note in data.getObjListNotCur()) {
                // Attaches the course note whose idAluCicLec matches; if several match, the last
                // one in the list wins.
                if (note.idAluCicLec.equals(student.idAluCicLec)) {
                    student.setNoteCur(note)
                }
            }

            // Editable only if the course is not marked by isCurCer, the student is not isExo and
            // the competence allows entry. Example: isCurCer false, isExo false, isIngNot true
            // gives true; a null course counts as not isCurCer.
            student.isEditing = data.getCourseAsi()?.isCurCer() != true && !student.isExo && data.getObjComCur().isIngNot
            student.setTypeNote(data.getTipNot())

            students.add(student)
        }

        // itemCount is the full new size here, so every row from 0 up is reported as inserted.
        studentAdapter.notifyItemRangeInserted(initialState, studentAdapter.itemCount)
        binding?.recyclerList?.let { if (it.isShimmerShowing) it.hideShimmer() }

        // If getCourseAsi returns null, the safe call yields null and toString shows the text
        // "null".
        binding?.actionButtonView?.text = data.getCourseAsi()?.getAnio().toString()
        binding?.refreshView?.text = data.getType()

        // The exact inverse of the course-level part of isEditing, so the entry control is hidden
        // whenever no student could be editable for course reasons.
        if (data.getCourseAsi()?.isCurCer() == true || !data.getObjComCur().isIngNot) {
            binding?.listContainer?.visibility = View.GONE
            Log.d("note", "oculto")
        } else {
            Log.d("note", "visible")
            binding?.listContainer?.visibility = View.VISIBLE
        }

        progressDialog?.let {
            if (it.isShowing) it.dismiss()
        }

        if (showSaveMessage) {
            showSaveMessage = false
            showSnackbar(binding?.contentRoot, "Se registraron los datos exitosamente.")
        }

    }

    override fun onSectionSelected(data: GradeSheet) {}

    override fun onClearSelection() {
        // Makes the reload that follows end with the success snackbar in onGradeSelected.
        showSaveMessage = true
        loadRegistrationList()
    }

    override fun onRetry() {
        // Clears every loading indicator before ApiRequests.logout so none is left running.
        progressDialog?.let { if (it.isShowing) it.dismiss() }
        binding?.recyclerList?.let { if (it.isShimmerShowing) it.hideShimmer() }
        sheetBinding?.listView?.let { if (it.isShimmerShowing) it.hideShimmer() }
        ApiRequests.logout(this)
    }

    override fun onEvaluationSelected(message: String?) {
        progressDialog?.let { if (it.isShowing) it.dismiss() }
        binding?.recyclerList?.let { if (it.isShimmerShowing) it.hideShimmer() }
        sheetBinding?.listView?.let { if (it.isShimmerShowing) it.hideShimmer() }

        // Blank or whitespace-only messages are only logged; the log falls back to " -- " when the
        // message is null.
        if (message?.trim()?.isNotEmpty() == true) {
            showSnackbar(binding?.contentRoot, message)
        }

        Log.e("error", message ?: " -- ")
    }

    // Applies an entered note to one student ("_OK") or to every editable student ("_ALL")
    override fun onNoteEntered(d_out: Double, noteTxt: String, idAluCicLec: String?, mode: String?) {
        // "_OK" updates each student whose idAluCicLec equals the given id, so duplicate ids all
        // get the note.
        if (mode == "_OK") {
            for (student in students) {
                // Each student gets its own StudentNoteRecord, so a later edit to one student's note never
                // changes another's. The visible text is set only for "_CUANTITATIVO" notes.
                val note = StudentNoteRecord().apply {
                    setNot(d_out)
                    setNotText(noteTxt)
                    if (noteConfig.getTipNot() == "_CUANTITATIVO") {
                        setNotVis(noteTxt)
                    }
                }
                if (student.idAluCicLec.equals(idAluCicLec)) {
                    student.isChanged = true
                    student.setNoteCur(note)
                }
            }
        } else if (mode == "_ALL") {
            // "_ALL" skips students whose isEditing is false, which onGradeSelected set from the
            // course, exemption and entry rules.
            for (student in students) {
                val note = StudentNoteRecord().apply {
                    setNot(d_out)
                    setNotText(noteTxt)
                    if (noteConfig.getTipNot() == "_CUANTITATIVO") {
                        setNotVis(noteTxt)
                    }
                }
                if (student.isEditing) {
                    student.isChanged = true
                    student.setNoteCur(note)
                }
            }
        }

        // Every row is refreshed whatever the mode, including a mode other than "_OK" or "_ALL",
        // which changes no student.
        val count = studentAdapter.itemCount
        studentAdapter.notifyItemRangeChanged(initialState, count)
    }
}
