package pe.telbevio.modules.notesRegistration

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
import core.SessionPreferences
import databinding.ActivityNoteRegisterEditBinding
import helpers.ErrorHandler
import helpers.ResponseMapper
import models.NoteConfig
import models.NoteCur
import net.UrlHelper
import app.notes.NoteRegisterClickListener
import notes.NoteRegisterEditCallback
import notes.NoteRegisterItemListener
import notes.NoteRegisterObserver
import pe.telbevio.modules.http.header.RegistrationListHeader
import pe.telbevio.modules.http.request.courses.Competence
import pe.telbevio.modules.http.request.courses.CompetenceResult
import pe.telbevio.modules.http.request.courses.Course
import pe.telbevio.modules.http.request.extra.Grade
import pe.telbevio.tools.constructors.Period
import presenter.NoteRegisterPresenter
import recycler.UrlBuilder
import selection.SelectionAdapter
import sheets.BottomSheetListBinding
import storage.Singleton
import app.helper.AppHelper
import java.util.Date
import java.util.Locale

class NoteRegisterEditView : BaseActivity(), NoteRegisterEditCallback {

    private var course: Course? = null
    private var grade: Grade? = null
    private var period: Period? = null
    private var competence: Competence? = null

    private lateinit var studentAdapter: MultiViewAdapter

    private var competenceAdapter: SelectionAdapter? = null // Adapter for the bottom sheet selector

    private var binding: ActivityNoteRegisterEditBinding? = null
    private var sheetBinding: BottomSheetListBinding? = null // Binding for the bottom sheet

    private val students = ArrayList<models.Student>()
    private val competences = ArrayList<Competence>()

    private lateinit var noteConfig: NoteConfig
    private lateinit var periodEncoder: SessionPreferences
    private var showSaveMessage = false
    private var lastUpdate = 0L

    private var progressDialog: ProgressDialog? = null
    private var presenter: NoteRegisterPresenter? = null
    private var bottomSheetDialog: r6.e_2? = null

    companion object {
        const val initialState = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Binds the layout, failing on the first missing view
        val view = layoutInflater.inflate(2131558524, null, false)
        // missingId always holds the ID being looked up, so the exception below names the first
        // view that is absent rather than the last one checked.
        var missingId = 2131361908
        val inflated = run bind@{
            U5.e_2.D(view, missingId) as AppBarLayout? ?: return@bind null
            missingId = 2131362032
            val firstCard = U5.e_2.D(view, missingId) as CardView? ?: return@bind null
            missingId = 2131362045
            // This view and the one checked at 104 are not passed to the binding, but the layout
            // still fails to bind if either is missing.
            U5.e_2.D(view, missingId) as CardView? ?: return@bind null
            missingId = 2131362099
            val secondCard = U5.e_2.D(view, missingId) as CardView? ?: return@bind null
            missingId = 2131362314
            val firstText = U5.e_2.D(view, missingId) as TextView? ?: return@bind null
            missingId = 2131362721
            val secondText = U5.e_2.D(view, missingId) as TextView? ?: return@bind null
            missingId = 2131362800
            val firstImage = U5.e_2.D(view, missingId) as ImageView? ?: return@bind null
            missingId = 2131362806
            val secondImage = U5.e_2.D(view, missingId) as ImageView? ?: return@bind null
            missingId = 2131362827
            val thirdImage = U5.e_2.D(view, missingId) as ImageView? ?: return@bind null
            missingId = 2131362853
            val thirdText = U5.e_2.D(view, missingId) as TextView? ?: return@bind null
            missingId = 2131362857
            val fourthText = U5.e_2.D(view, missingId) as TextView? ?: return@bind null
            missingId = 2131363097
            U5.e_2.D(view, missingId) as ImageView? ?: return@bind null
            missingId = 2131363627
            val fifthText = U5.e_2.D(view, missingId) as TextView? ?: return@bind null
            missingId = 2131363979
            val recycler = U5.e_2.D(view, missingId) as ShimmerRecyclerView? ?: return@bind null
            missingId = 2131364144
            val toolbar = U5.e_2.D(view, missingId) as Toolbar? ?: return@bind null
            missingId = 2131364194
            val sixthText = U5.e_2.D(view, missingId) as TextView? ?: return@bind null
            missingId = 2131364290
            val seventhText = U5.e_2.D(view, missingId) as TextView? ?: return@bind null
            ActivityNoteRegisterEditBinding(
                view as CoordinatorLayout, firstCard, secondCard, firstText, secondText,
                firstImage, secondImage, thirdImage, thirdText, fourthText, fifthText,
                recycler, toolbar, sixthText, seventhText
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))

        binding = inflated
        setContentView(inflated.contentRoot)

        binding?.subtitleText?.text = "Registro de notas"
        setSupportActionBar(binding?.toolbarView)
        supportActionBar?.m(true)

        progressDialog = AppHelper.createProgressDialog(this)
        presenter = NoteRegisterPresenter(this, this)
        periodEncoder = SessionPreferences(this)

        try {
            // One cast that fails skips the rest, so any later fields stay null; a null course,
            // period or competence makes loadRegistrationList do nothing.
            course = Singleton.get("_COURSE") as Course?
            grade = Singleton.get("_GRADE") as Grade?
            period = Singleton.get("_PERIOD") as Period?
            competence = Singleton.get("_COMPETENCE") as Competence?
        } catch (e: Exception) {
        }

        binding?.loadingView?.text = course?.getCur()
        // A null grade shows the text "null 'null'", since string templates print null as text.
        binding?.gradeText?.text = "${grade?.getGrade()} '${grade?.getSection()}'"
        binding?.badgeView?.text = period?.getPerText()
        // This shows the current year only until onGradeSelected replaces it with the course year.
        binding?.actionButtonView?.text = AppHelper.formatDate("yyyy", Date(), Locale("es", "PE"))

        binding?.let { UrlBuilder.setup(it.recyclerList) }
        studentAdapter = MultiViewAdapter(NoteRegisterItemListener(this, 0), students)
        binding?.recyclerList?.adapter = studentAdapter

        val colorControlNormal = da.a_2.q(binding!!.contentRoot, 2130969934)
        binding?.headerIcon?.drawable?.mutate()?.colorFilter = m3.g_2.f(colorControlNormal)
        binding?.emptyStateView?.drawable?.mutate()?.colorFilter = m3.g_2.f(colorControlNormal)
        binding?.searchField?.drawable?.mutate()?.colorFilter = m3.g_2.f(colorControlNormal)

        // This must run after presenter and periodEncoder are set, because the request reads both.
        loadRegistrationList()

        // ---------------------------------------------------
        // Bottom sheet for selecting the evaluation concept
        // ---------------------------------------------------
        competenceAdapter = SelectionAdapter(NoteRegisterItemListener(this, 1), competences, 2)

        val bottomSheetStyle = AppHelper.resolveAttribute(this, 2130968735)
        bottomSheetDialog = r6.e_2(this, bottomSheetStyle)
        val sheet = BottomSheetListBinding.inflate(layoutInflater)
        sheetBinding = sheet
        bottomSheetDialog?.setContentView(sheet.scrollView)

        sheetBinding?.titleView?.text = "Seleccionar un concepto de evaluaci\u00f3n"

        sheetBinding?.let { UrlBuilder.setup(it.listView) }
        sheetBinding?.listView?.adapter = competenceAdapter
        sheetBinding?.listView?.setShimmerItemCount(4)

        binding?.headerCard?.setOnClickListener {
            bottomSheetDialog?.show()
        }

        binding?.listContainer?.setOnClickListener(NoteRegisterClickListener(this, 1))
    }

    override fun onCreatePanelMenu(featureId: Int, menu: Menu): Boolean {
        menuInflater.inflate(2131689474, menu)
        return super.onCreatePanelMenu(featureId, menu)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        // Returns false after handling the back action itself.
        return false
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    override fun onDestroy() {
        if (presenter != null) {
            val observer = presenter?.observer as F9.a_2?
            if (observer != null && !observer.b()) {
                (presenter!!.observer as F9.a_2?)?.a()
            }
        }
        super.onDestroy()
    }

    // ---------------------------------------------------
    // Logic
    // ---------------------------------------------------

    fun loadRegistrationList() {
        binding?.recyclerList?.let { if (!it.F1) it.s0() }

        binding?.titleText?.text = competence?.getDetails()

        val selectedCourse = course
        // Each guard skips the request with no message: a null course, period number, competence
        // ID or presenter means no list is requested.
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
                        val preferences = SessionPreferences(activity)
                        val url = UrlHelper.build(preferences, StringBuilder(), "/Nota/RegistroEvaluacionMobile/Listar")
                        val observable = ApiClient.create(activity)
                            .listRegistration(
                                url,
                                RegistrationListHeader(
                                    preferences.getIdPerEnc(), preferences.getUserId(), preferences.getEntityId(),
                                    idComCur, idCurAsi, idPerEnc, idGra, idSec, per, idTal
                                )
                            ).b(ResponseMapper(11)).h(I9.e_2.b).f(t9.b_2.a())
                        val observer = NoteRegisterObserver(presenter, 2)
                        observable.a(observer)
                        // The observer is kept on the presenter so onDestroy can reach it.
                        presenter.observer = observer
                    }
                }
            }
        }
    }

    // ---------------------------------------------------
    // Callbacks
    // ---------------------------------------------------

    override fun onCourseSelected(competences: CompetenceResult) {
        this.competences.clear()
        this.competences.addAll(competences.getResultBranch())
        N9.q_2.H(this.competences)

        if (competenceAdapter != null) {
            competenceAdapter!!.g(0, competenceAdapter!!.a())
        }

        // Ensure loading is stopped
        sheetBinding?.listView?.let { if (it.F1) it.p0() }
    }

    override fun onGradeSelected(data: NoteConfig) {
        // noteConfig is assigned only here, so onNoteEntered fails with an uninitialized-property
        // error if it runs first.
        this.noteConfig = data
        students.clear()
        studentAdapter.d()

        // If several notes share a student's idAluCicLec, the last match in the list wins.
        data.getObjListAluCicLec()?.forEach { student ->
            for (note in data.getObjListNotCur()) {
                if (note.idAluCicLec.equals(student.idAluCicLec)) {
                    student.setNoteCur(note)
                }
            }

            // A null isCurCer counts as not closed: the student is editable unless the course is
            // closed, the student is exempt, or the competence does not allow note entry.
            student.isEditing = data.getCourseAsi()?.isCurCer() != true && !student.isExo && data.getObjComCur().isIngNot
            student.setTypeNote(data.getTipNot())

            students.add(student)
        }

        studentAdapter.g(initialState, studentAdapter.a())
        binding?.recyclerList?.let { if (it.F1) it.p0() }

        // A null course gives the text "null" here, since toString is called on the nullable
        // result.
        binding?.actionButtonView?.text = data.getCourseAsi()?.getAnio().toString()
        binding?.refreshView?.text = data.getType()

        // This mirrors the isEditing rule above, so the entry control is hidden exactly when no
        // student could be edited.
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

        // The flag is set only by onClearSelection, so the success message follows only a reload
        // that a save started. If that reload fails, the flag stays set and the message shows on
        // the next successful load.
        if (showSaveMessage) {
            showSaveMessage = false
            showSnackbar(binding?.contentRoot, "Se registraron los datos exitosamente.")
        }

    }

    override fun onSectionSelected(data: NoteConfig) {}

    override fun onClearSelection() {
        // The flag must be set before the reload, since onGradeSelected consumes it.
        showSaveMessage = true
        loadRegistrationList()
    }

    override fun onRetry() {
        progressDialog?.let { if (it.isShowing) it.dismiss() }
        binding?.recyclerList?.let { if (it.F1) it.p0() }
        sheetBinding?.listView?.let { if (it.F1) it.p0() }
        ErrorHandler.handle(this)
    }

    override fun onEvaluationSelected(message: String?) {
        progressDialog?.let { if (it.isShowing) it.dismiss() }
        binding?.recyclerList?.let { if (it.F1) it.p0() }
        sheetBinding?.listView?.let { if (it.F1) it.p0() }

        // Blank or whitespace-only messages are logged but not shown.
        if (message?.trim()?.isNotEmpty() == true) {
            showSnackbar(binding?.contentRoot, message)
        }

        // A null message is logged as " -- ".
        Log.e("error", message ?: " -- ")
    }

    // Applies an entered note to one student ("_OK") or to every editable student ("_ALL")
    override fun onNoteEntered(d_out: Double, noteTxt: String, idAluCicLec: String?, mode: String?) {
        if (mode == "_OK") {
            for (student in students) {
                // Each student gets its own NoteCur, so a later edit to one student's note never
                // changes another's. The visible text is set only for "_CUANTITATIVO" notes.
                val note = NoteCur().apply {
                    setNot(d_out)
                    setNotText(noteTxt)
                    if (noteConfig.getTipNot() == "_CUANTITATIVO") {
                        setNotVis(noteTxt)
                    }
                }
                // "_OK" does not check isEditing; only the ID match decides which student is
                // changed.
                if (student.idAluCicLec.equals(idAluCicLec)) {
                    student.isChanged = true
                    student.setNoteCur(note)
                }
            }
        } else if (mode == "_ALL") {
            for (student in students) {
                val note = NoteCur().apply {
                    setNot(d_out)
                    setNotText(noteTxt)
                    if (noteConfig.getTipNot() == "_CUANTITATIVO") {
                        setNotVis(noteTxt)
                    }
                }
                // "_ALL" skips students whose isEditing is false, such as exempt students or those
                // in a closed course.
                if (student.isEditing) {
                    student.isChanged = true
                    student.setNoteCur(note)
                }
            }
        }

        val count = studentAdapter.a()
        studentAdapter.a.d(initialState, count)
    }
}
