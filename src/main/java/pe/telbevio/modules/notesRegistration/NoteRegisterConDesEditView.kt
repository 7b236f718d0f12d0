/*
 * Runs a screen where a teacher records descriptive conclusions for each student in one course
 * competence. onCreate builds the views, pulls the course, grade, period and competence from
 * TaggedDispatcher, and calls loadConclusion. loadConclusion posts a list request whose observer
 * reports back through the SelectionCallbacks methods. onSectionSelected fills the student list,
 * and onCourseSelected fills the competence picker shown in a bottom sheet. The presenter holds
 * the running request's observer, so onDestroy can dispose it.
 */
package pe.telbevio.modules.notesRegistration

import app.network.callbacks.RxResultMapper
import app.network.callbacks.ApiRequests

import app.notes.ConclusionSubmitClickListener
import app.notes.RegisterObserver
import app.notes.NoteRegisterCallback
import app.notes.SpeechResultCallback
import app.notes.SelectionCallbacks

import app.dispatch3.ConDesPresenter
import app.dispatch3.Binding

import android.Manifest
import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.appbar.AppBarLayout
import com.todkars.shimmer.ShimmerRecyclerView

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import pe.telbevio.R
import pe.telbevio.modules.http.header.NoteListHeader
import pe.telbevio.modules.http.request.courses.CompetenceNode
import pe.telbevio.modules.http.request.courses.CompetenceTree
import pe.telbevio.modules.http.request.courses.CourseEntry
import pe.telbevio.modules.http.request.extra.Grade2
import pe.telbevio.tools.constructors.Period

import app.grades.GradeSheet
import app.grades.StudentGrade

import app.core3.BaseActivity
import app.core3.UserPreferences
import app.core3.ApiClient

import app.library.MultiViewAdapter
import app.adapter2.RecordAdapter
import bindings.CalendarBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.contracts.SpeechRecognitionContract
import schedulers.SchedulerProvider
import observers.BaseObserver
import views.ViewFinder
import app.helper.AppHelper
import app.dispatch6.TaggedDispatcher
import urls.UrlBuilder
import com.google.android.material.color.MaterialColors
import graphics.ColorFilters
import ui.RecyclerHelper
import androidx.core.content.ContextCompat
import androidx.activity.result.contract.ActivityResultContracts
import android.content.Intent

/**
 * Activity that shows both lists and receives every request result through its SelectionCallbacks
 * overrides, all of which also need binding to be set.
 */
@SuppressLint("NonConstantResourceId", "SetTextI18n")
class NoteRegisterConDesEditView : BaseActivity(), SelectionCallbacks {
    var grade: Grade2? = null
    var period: Period? = null
    var course: CourseEntry? = null
    var competence: CompetenceNode? = null
    lateinit var binding: Binding
    lateinit var pd: UserPreferences

    var progressDialog: ProgressDialog? = null
    var conclusionBinding: CalendarBinding? = null
    var bottomSheet: BottomSheetDialog? = null

    /**
     * Created in onCreate; loadConclusion returns early while it is null and stores its latest
     * observer in it.
     */
    var presenter: ConDesPresenter? = null

    /**
     * Shared by reference with adapterStudentCD, so each change here must be followed by an
     * adapter notification.
     */
    val students = arrayListOf<StudentGrade>()
    val competences = arrayListOf<CompetenceNode>()
    lateinit var adapterStudentCD: MultiViewAdapter
    var competenceAdapter: RecordAdapter? = null

    var currentStudent: StudentGrade? = null
    lateinit var checkPermission: ActivityResultLauncher<Array<String>>
    /**
     * Registered as the activity is constructed, before it starts, which the Activity Result API
     * requires; results go to a NoteRegisterCallback built with this activity.
     */
    val pickerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        SpeechRecognitionContract(NO_FLAGS) as androidx.activity.result.contract.ActivityResultContract<Intent, Any?>, NoteRegisterCallback(this, 2)
    )

    /**
     * Error path: stops the progress dialog and both shimmers, then shows the message only when it
     * has text, so null or "  " (empty after trim) shows nothing.
     */
    override fun onEvaluationSelected(data: String?) {
        progressDialog?.run { if (isShowing) dismiss() }
        (binding.recyclerStudents as ShimmerRecyclerView).run { if (isShimmerShowing) hideShimmer() }
        conclusionBinding?.run { (recycler as ShimmerRecyclerView).run { if (isShimmerShowing) hideShimmer() } }

        if (data?.trim().isNullOrEmpty().not())
            showSnackbar(binding.root as CoordinatorLayout, data.toString())
    }

    /**
     * Rebuilds the student list from a sheet by linking each student to the grade that has the
     * same getIdAluCicLec value.
     */
    override fun onSectionSelected(data: GradeSheet) {
        students.clear()
        // Clears the adapter's rows before the loop so the range insert below starts from an empty
        // list.
        adapterStudentCD.notifyDataSetChanged()
        // Each student scans every grade, so when two grades share an id the later one wins.
        data.getObjListAluCicLec()?.forEach { student ->
            data.getObjListNotCur().forEach { grade ->
                if (grade.getIdAluCicLec().equals(student.getIdAluCicLec()))
                    student.setNoteCur(grade)
            }
            // Only students for whom isExo() is false start out editable.
            student.setEditing(student.isExo().not())
            students.add(student)
        }
        // After the loop, itemCount equals students.size, so the whole list is inserted from
        // position 0.
        adapterStudentCD.notifyItemRangeInserted(0, adapterStudentCD.itemCount)

        (binding.recyclerStudents as ShimmerRecyclerView).run { if (isShimmerShowing) hideShimmer() }
        (binding.textYear as TextView).text = data.getCourseAsi()?.getAnio().toString()
    }

    override fun onGradeSelected(data: GradeSheet) {
    }

    /**
     * Reloads the conclusions, using the competence field as it stands now.
     */
    override fun onClearSelection() {
        loadConclusion()
    }

    override fun onNoteEntered(note: Double, noteTxt: String, extra1: String?, extra2: String?) {
    }

    /**
     * Stops all loading indicators, then logs the user out through ApiRequests.
     */
    override fun onRetry() {
        progressDialog?.run { if (isShowing) dismiss() }
        (binding.recyclerStudents as ShimmerRecyclerView).run { if (isShimmerShowing) hideShimmer() }
        conclusionBinding?.run { (recycler as ShimmerRecyclerView).run { if (isShimmerShowing) hideShimmer() } }

        ApiRequests.logout(this)
    }

    // Requests the descriptive conclusions of the selected competence for the current course and period.
    fun loadConclusion() {
        (binding.recyclerStudents as ShimmerRecyclerView).run { if (isShimmerShowing.not()) showShimmer() }
        (binding.textCompetence as TextView).text = competence?.getDetails()

        // Any missing input ends the call here, after the shimmer has started and the competence
        // text has been set.
        val courseData = course ?: return
        val periodData = period?.getPer() ?: return
        val competenceId = competence?.getIdComCur() ?: return
        val conDesPresenter = presenter ?: return

        // These course ids, the period and the competence id are all sent in the NoteListHeader
        // below.
        val courseASIId = courseData.getIdCurAsi()
        val teacherId = pd.getIdPerEnc()
        val gradeId = courseData.getIdGra()
        val sectionId = courseData.getIdSec()
        val task = courseData.getIdTal()

        // Both the preferences and the HTTP client come from the presenter's activity, not
        // directly from this one.
        val activity = conDesPresenter.activity as BaseActivity
        val preferences = UserPreferences(activity)
        val url = UrlBuilder.build(preferences, StringBuilder(), "/Nota/ConclusionDescriptivaMobile/Listar")
        // The request runs on the io scheduler and its results arrive on the main thread, where
        // the callbacks change views.
        val observable = ApiClient.create(activity)
            .post(
                url,
                NoteListHeader(
                    preferences.getIdPerEnc(), preferences.getToken(), preferences.getSchoolYear(),
                    competenceId, courseASIId, teacherId, gradeId, sectionId, periodData, task
                )
            )
            .concatMap(RxResultMapper(12))
            .subscribeOn(SchedulerProvider.io)
            .observeOn(SchedulerProvider.mainThread())
        // Storing the observer as the presenter's disposable lets onDestroy cancel a request that
        // is still running.
        val observer = RegisterObserver(conDesPresenter, 1)
        observable.subscribe(observer)
        conDesPresenter.disposable = observer
    }

    /**
     * Refills the competence picker with the tree's level-1 results and stops the bottom sheet's
     * shimmer.
     */
    override fun onCourseSelected(tree: CompetenceTree) {
        competences.clear()
        competences.addAll(tree.getResultLevel(1))

        competenceAdapter?.notifyDataSetChanged()

        conclusionBinding?.run { (recycler as ShimmerRecyclerView).run { if (isShimmerShowing) hideShimmer() } }
    }

    /**
     * Up navigation uses the same path as back, so it plays the same exit animation.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return false
    }

    /**
     * The slide animation is set after the default back handling so that it applies to the closing
     * transition.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down)
    }

    /**
     * Runs in order: inflate and bind views, read the dispatched inputs, request microphone
     * permission, set up the student list, load conclusions, then build the competence bottom
     * sheet.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(2131558523, null, false)

        // Looks up a child of the inflated layout and fails with the missing view's resource name.
        @Suppress("UNCHECKED_CAST")
        fun <T : View> requireChild(id: Int): T {
            val found: View? = ViewFinder.find(view, id)
            return found as T?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        // The lookups whose results are not kept still throw if their view is absent, so a layout
        // without them fails here.
        requireChild<AppBarLayout>(2131361908)
        val cardCompetence = requireChild<CardView>(2131362032)
        val cardAction = requireChild<CardView>(2131362099)
        val textCompetence = requireChild<TextView>(2131362314)
        val textGrade = requireChild<TextView>(2131362721)
        val iconCompetence = requireChild<ImageView>(2131362800)
        val iconAction = requireChild<ImageView>(2131362827)
        val textCourse = requireChild<TextView>(2131362853)
        val textTitle = requireChild<TextView>(2131362857)
        requireChild<ImageView>(2131363097)
        val textPeriod = requireChild<TextView>(2131363627)
        val recyclerStudents = requireChild<ShimmerRecyclerView>(2131363979)
        val toolbar = requireChild<Toolbar>(2131364144)
        requireChild<TextView>(2131364194)
        val textYear = requireChild<TextView>(2131364290)

        val layout = view as CoordinatorLayout
        binding = Binding(
            layout, cardCompetence, cardAction, textCompetence, textGrade, iconCompetence, iconAction,
            textCourse, textTitle, textPeriod, recyclerStudents, toolbar, textYear
        )
        setContentView(layout)

        (binding.textTitle as TextView).text = "Registro de concluciones descriptivas"
        setSupportActionBar(binding.toolbar as Toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        progressDialog = AppHelper.createProgressDialog(this)
        presenter = ConDesPresenter(this, this)
        pd = UserPreferences(this)

        // The four takes share one try, so an exception stops the takes after it and leaves those
        // fields null.
        try {
            course = TaggedDispatcher.take("_COURSE") as CourseEntry?
            grade = TaggedDispatcher.take("_GRADE") as Grade2?
            period = TaggedDispatcher.take("_PERIOD") as Period?
            competence = TaggedDispatcher.take("_COMPETENCE") as CompetenceNode?
        } catch (ignored: Exception) {}

        (binding.textCourse as TextView).text = course?.getCur()
        (binding.textGrade as TextView).text = "${grade?.getGrade()} '${grade?.getSection()}'"
        (binding.textPeriod as TextView).text = period?.getPerText()
        (binding.textYear as TextView).text = SimpleDateFormat("yyyy", Locale("es", "PE")).format(Date())

        // Registered in onCreate, before the activity starts, as the Activity Result API requires.
        checkPermission = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions() as androidx.activity.result.contract.ActivityResultContract<Array<String>, Any?>, NoteRegisterCallback(this, 0)
        )
        // The request is made only when RECORD_AUDIO is not yet granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PERMISSION_GRANTED)
            checkPermission.launch(arrayOf(Manifest.permission.RECORD_AUDIO))

        val manager = LinearLayoutManager(this)
        (binding.recyclerStudents as ShimmerRecyclerView).setLayoutManager(manager)
        // The adapter gets the students list itself, which onSectionSelected later fills.
        adapterStudentCD = MultiViewAdapter(SpeechResultCallback(this, 0), students)
        (binding.recyclerStudents as ShimmerRecyclerView).setAdapter(adapterStudentCD)

        // Both icons get the theme's colorControlHighlight; mutate() keeps the tint from spreading
        // to other users of the same drawable.
        val color = MaterialColors.getColor(binding.root as CoordinatorLayout, R.attr.colorControlHighlight)
        (binding.iconCompetence as ImageView).drawable?.mutate()?.colorFilter = ColorFilters.create(color)
        (binding.iconAction as ImageView).drawable?.mutate()?.colorFilter = ColorFilters.create(color)

        // Called before competenceAdapter and conclusionBinding exist, so a fast reply can find
        // them null, which the null-safe calls handle.
        loadConclusion()

        val callback = NoteRegisterCallback(this, 1)
        competenceAdapter = RecordAdapter(callback, competences, 2)

        val styleId = AppHelper.resolveAttrResourceId(this, R.attr.bottomSheetDialogTheme)
        bottomSheet = BottomSheetDialog(this, styleId)

        // The bottom sheet holds the competence list; the two cards below are wired to
        // ConclusionSubmitClickListener with tags 0 and 1.
        conclusionBinding = CalendarBinding.inflate(layoutInflater)
        conclusionBinding?.let {
            bottomSheet?.setContentView(it.root as NestedScrollView)
            (it.title as TextView).text = "Seleccionar una competencia"
            RecyclerHelper.setUp(it.recycler as ShimmerRecyclerView)
            (it.recycler as ShimmerRecyclerView).setAdapter(competenceAdapter)
            (it.recycler as ShimmerRecyclerView).setShimmerItemCount(4)
        }

        (binding.cardCompetence as CardView).setOnClickListener(ConclusionSubmitClickListener(this, 0))
        (binding.cardAction as CardView).setOnClickListener(ConclusionSubmitClickListener(this, 1))
    }

    /**
     * Adds menu_2 to the panel, then lets the superclass decide whether the menu is shown.
     */
    override fun onCreatePanelMenu(featureId: Int, menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_2, menu)
        return super.onCreatePanelMenu(featureId, menu)
    }

    /**
     * Disposes the last stored request observer if it is still active, so no callback reaches the
     * views after the activity is destroyed.
     */
    override fun onDestroy() {
        presenter?.run {
            if ((disposable as BaseObserver?)?.isDisposed() == false) (disposable as BaseObserver?)?.dispose()
        }

        super.onDestroy()
    }

    /**
     * NO_FLAGS is passed to the SpeechRecognitionContract used by pickerLauncher.
     */
    companion object {
        const val NO_FLAGS = 0
    }
}
