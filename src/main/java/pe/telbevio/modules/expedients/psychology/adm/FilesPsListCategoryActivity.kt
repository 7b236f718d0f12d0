/*
 * Shows a student's psychology expedient for one cycle, in the layout that `visInfo.tipVis`
 * selects. `onCreate` binds the views, attaches each adapter to its backing list, requests the
 * visualization types and passes the result to a handler. `loadPage` then fetches one page of
 * expedients for the selected type, either as a list or category list, or as category folders with
 * attachments. Adapters, callbacks and click listeners all receive this activity and reach its
 * state through the public fields and alias getters. Each request first shows the progress dialog,
 * and its result is observed on `SchedulerProvider.mainThread()`.
 */
package pe.telbevio.modules.expedients.psychology.adm

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter2.RecordAdapter
import app.adapter3.ItemListAdapter
import app.adapters2.ContentAdapter
import app.attendance.SwitchObserver
import adapters3.ClickDispatcher
import app.callbacks3.CallbackDispatcher
import app.contracts.SpeechRecognitionContract
import app.core3.ApiClient
import app.core3.BaseActivity
import app.core3.UserPreferences
import app.dispatch.SpinnerSelectListener
import app.dispatch2.TaskDispatcher
import app.enrollment.BarcodeHandler
import app.helper.AppHelper
import app.binders.ListBinder
import app.psychology.ui.CategoryFilesCallback
import app.psychology.ui.CategoryListCallback
import app.psychology.ui.FilesPsClickListener
import app.psychology.ui.FilesPsEditLauncher
import app.psychology.ui.FilesPsResultCallback
import app.psychology.ui.FilesPsRunnable
import app.psychology.ui.RequestResultMapper
import schedulers.SchedulerProvider
import app.schedulers.Schedulers
import app.sort.SystemData
import views.ViewFinder
import app.ui3.DashboardBinding2
import app.visitor.listeners.MultiTypeAdapter
import academic.ExpedientResult
import academic.ItemSet
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.todkars.shimmer.ShimmerRecyclerView
import pe.telbevio.modules.http.header.ListVisibilityHeader
import pe.telbevio.modules.http.header.StudentPeriodHeader
import pe.telbevio.tools.files.DownloadLauncher

class FilesPsListCategoryActivity : BaseActivity() {
    lateinit var binding: DashboardBinding2
    lateinit var sessionData: UserPreferences

    lateinit var progressDialog: ProgressDialog
    var loaded: Boolean = false
    var pendingState: SystemData? = null
    var pendingDownloadUrl: String? = null
    var listAdapter: RecordAdapter? = null
    var categoryAdapter: ContentAdapter? = null
    var visTypeAdapter: ItemListAdapter? = null
    var attachmentAdapter: MultiTypeAdapter? = null

    /**
     * These are the backing lists of the four adapters; `onCreate` replaces each one with a new
     * empty list just before building the adapter on it.
     */
    var listData = ArrayList<Any>()
    var dataCategory = ArrayList<Any>()
    var dataTypeVisInfo = ArrayList<Any>()
    var dataAttachments = ArrayList<Any>()
    var visInfo: ItemSet? = null
    /**
     * Holds `totPag` for the bound check in `loadPage`; while it is null the bound counts as 1, so
     * only page 1 or a lower number passes.
     */
    var pagingInfo: ExpedientResult? = null
    /**
     * Both ids come from intent extras, are empty when an extra is missing, and are sent in the
     * request headers.
     */
    var cycleId: String = ""
    var studentCycleId: String = ""
    /**
     * Starts at 1 and changes only in `loadPage`, and only when the requested page passes the
     * bound check.
     */
    var currentPage: Int = 1
    lateinit var controller: ListBinder

    companion object{
        const val PAGE_LIST_START = 0
    }

    // The callbacks and adapters of this screen name some of its members differently; these are
    // the same objects under those names.
    val mProgress: ProgressDialog get() = progressDialog
    val mBinding: DashboardBinding2 get() = binding
    val idCicLec: String get() = cycleId
    val mIdCicLec: String get() = cycleId
    val idAluCicLec: String get() = studentCycleId
    val mIdAluCicLec: String get() = studentCycleId
    /**
     * The `!!` makes these getters throw `NullPointerException` when read before `onCreate` has
     * built the adapters.
     */
    val filesPsyDet: RecordAdapter get() = listAdapter!!
    val adapterCategoryExp: ContentAdapter get() = categoryAdapter!!
    val adapterCategoryFiles: MultiTypeAdapter get() = attachmentAdapter!!
    val adapterTypeVis: ItemListAdapter get() = visTypeAdapter!!
    /**
     * The cast is unchecked: elements are only checked as `Dir` when they are read through this
     * property, so a wrong element type fails with `ClassCastException` there, not here.
     */
    @Suppress("UNCHECKED_CAST")
    val dataCategoryFiles: ArrayList<pe.telbevio.modules.http.request.expedients.Dir> get() = dataAttachments as ArrayList<pe.telbevio.modules.http.request.expedients.Dir>
    /**
     * Reads and writes `visInfo`, whose `tipVis` picks the branch taken in `loadPage`.
     */
    var expedientRequest: ItemSet?
        get() = visInfo
        set(value) { visInfo = value }
    val mStartDirectory get() = documentLauncher
    fun loadExpe(page: Int) = loadPage(page)

    override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)

        // The view is inflated without a parent; `setContentView` below attaches it as the
        // screen's root.
        val view = layoutInflater.inflate(2131558482, null, false)

        // Looks up a required child view; a missing one fails with its resource name.
        @Suppress("UNCHECKED_CAST")
        fun <T : View> requireChild(id: Int): T =
            ViewFinder.findChildViewById(view, id) as T?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        // Views that are looked up but not kept are still checked, so a layout lacking any of them
        // fails at start-up instead of later.
        requireChild<AppBarLayout>(2131361908)
        val card1 = requireChild<CardView>(2131361963)
        val card2 = requireChild<CardView>(2131362045)
        val card3 = requireChild<CardView>(2131362064)
        val card4 = requireChild<CardView>(2131362075)
        val card5 = requireChild<CardView>(2131362093)
        val recycler1 = requireChild<ShimmerRecyclerView>(2131362227)
        val recycler2 = requireChild<ShimmerRecyclerView>(2131362228)
        val checkBox = requireChild<CheckBox>(2131362255)
        requireChild<CardView>(2131362755)
        requireChild<ImageView>(2131362790)
        val text1 = requireChild<TextView>(2131362853)
        val text2 = requireChild<TextView>(2131362857)
        val recycler3 = requireChild<ShimmerRecyclerView>(2131363057)
        val linearLayout = requireChild<LinearLayout>(2131363598)
        val refreshLayout = requireChild<SwipyRefreshLayout>(2131363732)
        requireChild<CardView>(2131363983)
        val text3 = requireChild<TextView>(2131364127)
        val toolbarView = requireChild<Toolbar>(2131364144)
        val spinner = requireChild<AppCompatSpinner>(2131364199)
        // The root must be a `RelativeLayout`, or this cast throws.
        val root = view as RelativeLayout
        binding = DashboardBinding2(
            root, card1, card2, card3, card4, card5, recycler1, recycler2, checkBox, text1,
            text2, recycler3, linearLayout, refreshLayout, text3, toolbarView, spinner
        )
        setContentView(root)
        val toolbar: Toolbar = binding.panelF
        setSupportActionBar(toolbar)

        val actionBar: ActionBar? = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        sessionData = UserPreferences(binding.contentView.context)

        Thread(FilesPsRunnable(this, 2)).start()

        // The check runs with the code "ADM013" and the encrypted school id; its outcome goes to a
        // `TaskDispatcher` holding this activity.
        ViewFinder.checkModulePermission(
            binding.contentView.context,
            sessionData.idSchoolEnc,
            "ADM013",
            TaskDispatcher(this, 13)
        )

        // This must exist before the `show` below and before any `loadPage` call, because reading
        // the lateinit field earlier throws.
        progressDialog = AppHelper.createProgressDialog(this)

        // Missing extras become empty strings, which are then sent unchanged in the request
        // headers.
        studentCycleId = intent.getStringExtra("idAluCicLec") ?: ""
        cycleId = intent.getStringExtra("idCicLec") ?: ""

        val name = intent.getStringExtra("name") ?: ""
        binding.titleText.text = name

        controller = ListBinder(binding.contentView.context)
        listData = ArrayList()
        binding.panelN.layoutManager = LinearLayoutManager(this)
        listAdapter =
            RecordAdapter(FilesPsEditLauncher(this, name, 0), listData, 5)
        binding.panelN.adapter = listAdapter

        dataCategory = ArrayList()
        binding.panelC.layoutManager = LinearLayoutManager(this)
        categoryAdapter = ContentAdapter(
            FilesPsEditLauncher(this, name, 1),
            CategoryListCallback(this, 1),
            dataCategory
        )
        binding.panelC.adapter = categoryAdapter

        dataAttachments = ArrayList()
        attachmentAdapter = MultiTypeAdapter(
            CategoryFilesCallback(this, 1),
            dataAttachments,
            11
        )
        binding.panelM.adapter = attachmentAdapter
        binding.panelM.layoutManager = LinearLayoutManager(binding.contentView.context)

        binding.panelJ.setOnClickListener(FilesPsClickListener(this, 2))
        binding.panelO.setOnClickListener(FilesPsClickListener(this, 3))
        binding.panelK.setOnClickListener(
            ClickDispatcher(6, this, name)
        )
        binding.panelL.setOnClickListener(FilesPsClickListener(this, 0))
        binding.panelI.setOnClickListener(FilesPsClickListener(this, 1))

        dataTypeVisInfo = ArrayList()
        visTypeAdapter = ItemListAdapter(13, dataTypeVisInfo)
        binding.footerText.adapter = visTypeAdapter

        binding.footerText.onItemSelectedListener =
            SpinnerSelectListener(this, 14)

        // `loadPage`'s fallback branches dismiss this dialog; no other shown code dismisses it.
        if (!progressDialog.isShowing)
            progressDialog.show()

        val preferences = controller.preferences as UserPreferences
        val baseUrl = preferences.schoolUrl
        // The path is appended as it is, so a `schoolUrl` ending in "/" produces a double slash.
        val endpoint: String = baseUrl + "/Alumnos/ExpedientePsicologico/Listar_TipoVisualizacion"
        val studentCycleId = this.studentCycleId
        val peopleId: String = preferences.idPerEnc
        val encodedPersonId: String = preferences.idPerEnc
        val token: String = preferences.token
        // The header carries the student-cycle id, the encrypted person id (passed twice) and the
        // session token.
        val header: StudentPeriodHeader = StudentPeriodHeader(studentCycleId, peopleId, encodedPersonId, token)
        Log.d("header", header.toString())

        // The request is subscribed on the computation scheduler and observed on the main thread,
        // so the handler can touch views; `APPROVED_OBJECT` is applied through `flatMap` before
        // that.
        ApiClient.getSchoolService(controller.context as Context).listVisualizationTypes(endpoint, header)
            .flatMap(RequestResultMapper.APPROVED_OBJECT)
            .subscribeOn(Schedulers.computation)
            .observeOn(SchedulerProvider.mainThread())
            .subscribe(SwitchObserver(BarcodeHandler(this, 18), 24))

        // Pull-to-refresh results go to `FilesPsResultCallback` with index 0.
        val swipyLayout: SwipyRefreshLayout = binding.panelP
        swipyLayout.setOnRefreshListener(
            FilesPsResultCallback<Any>(this, 0)
        )
    }

    /**
     * Loads one page for the current visualization type. Example: with `totPag` = 3, `loadPage(2)`
     * sets `currentPage` to 2 and requests page 2. `loadPage(4)` leaves `currentPage` unchanged
     * and only stops the refresh spinner and the dialog. Before any paging result arrives,
     * `totPag` counts as 1, so only `loadPage(1)` or a lower page requests anything.
     */
    fun loadPage(page: Int) {
        if ((pagingInfo?.totPag ?: 1) >= page) {
            currentPage = page

            // A null `visInfo`, or a type other than the three below, falls through to `else`,
            // which loads nothing.
            when (visInfo?.tipVis) {
                "_LISTADO", "_POR_CATEGORIAS" -> {
                    if (!this.progressDialog.isShowing)
                        progressDialog.show()

                    val helper = controller.preferences as UserPreferences
                    val baseUrl = helper.schoolUrl
                    val url: String = baseUrl + "/Alumnos/ExpedientePsicologico/Listar_Expediente"
                    val visType = visInfo?.tipVis ?: "_LISTADO"
                    val studentId: String = helper.idPerEnc
                    val token: String = helper.token
                    // The header carries `currentPage`, which is how the page number reaches the
                    // server; the type sent is the branch's own `tipVis`.
                    val header: ListVisibilityHeader = ListVisibilityHeader(
                        this.cycleId, this.studentCycleId, visType, studentId, token, currentPage
                    )
                    Log.d("header", header.toString())

                    // The result passes through `APPROVED_RESULT` and then goes to
                    // `CategoryListCallback` with index 0, the same class the category adapter
                    // uses with index 1.
                    ApiClient.getSchoolService(controller.context as Context).listExpedients(url, header)
                        .flatMap(RequestResultMapper.APPROVED_RESULT)
                        .subscribeOn(Schedulers.computation)
                        .observeOn(SchedulerProvider.mainThread())
                        .subscribe(SwitchObserver(CategoryListCallback(this, 0), 21))
                }

                "_POR_CATEGORIAS_ADJUNTOS" -> {
                    if (!this.progressDialog.isShowing)
                        progressDialog.show()

                    val helper = controller.preferences as UserPreferences
                    val baseUrl = helper.schoolUrl
                    val url: String = baseUrl + "/Alumnos/ExpedientePsicologico/Listar_Expediente"
                    val visType = visInfo?.tipVis ?: "_LISTADO"
                    val studentId: String = helper.idPerEnc
                    val token: String = helper.token
                    val header: ListVisibilityHeader = ListVisibilityHeader(
                        this.cycleId, this.studentCycleId, visType, studentId, token, currentPage
                    )
                    Log.d("header", header.toString())

                    // Same URL as the other branch, but its result is the folders' address:
                    // CallbackDispatcher asks for the folders there, and they go to the
                    // attachments callback instead of the plain list callback.
                    ApiClient.getSchoolService(controller.context as Context).listExpedientAttachments(url, header)
                        .flatMap { CallbackDispatcher(controller, 19).apply(it) as io.reactivex.rxjava3.core.Observable<*> }
                        .subscribeOn(Schedulers.computation)
                        .observeOn(SchedulerProvider.mainThread())
                        .subscribe(SwitchObserver(CategoryFilesCallback(this, 0), 22))
                }

                else -> {
                    // The spinner is stopped only if it is running and the dialog dismissed only
                    // if it is showing, so repeated calls do nothing extra.
                    if (binding.panelP.isRefreshing)
                        binding.panelP.setRefreshing(false)

                    if (progressDialog.isShowing)
                        progressDialog.dismiss()
                }
            }
        } else {
            // An out-of-range page gets the same shutdown as an unknown type, and `currentPage`
            // keeps its previous value.
            if (binding.panelP.isRefreshing)
                binding.panelP.setRefreshing(false)

            if (progressDialog.isShowing)
                progressDialog.dismiss()
        }
    }

    override fun onCreatePanelMenu(featureId: Int, menu: Menu): Boolean {
        menuInflater.inflate(2131689474, menu)

        return super.onCreatePanelMenu(featureId, menu)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Back navigation goes through the dispatcher so that any registered back callbacks run;
        // the method returns false after dispatching.
        onBackPressedDispatcher.onBackPressed()
        return false
    }

    /**
     * The launchers are registered as property initializers, that is, while the activity is being
     * constructed, which meets the rule that `registerForActivityResult` be called before the
     * activity is started.
     */
    val documentLauncher = registerForActivityResult(
        SpeechRecognitionContract(0),
        FilesPsResultCallback(this, 1)
    )

    /**
     * The results of the multiple-permission request go to `FilesPsResultCallback` with index 2.
     */
    val requestLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        FilesPsResultCallback(this, 2)
    )

    /**
     * Uses the same contract as `documentLauncher`; the two are told apart only by the callback
     * index, 3 here and 1 there.
     */
    val filePickerLauncher = registerForActivityResult(
        SpeechRecognitionContract(0),
        FilesPsResultCallback(this, 3)
    )

    /**
     * Starts the download held in `pendingDownloadUrl`, then clears it, so a second call does
     * nothing until a new URL is set; with no URL it does nothing.
     */
    fun downloadPendingFile() {
        pendingDownloadUrl?.let {
            val downloader = DownloadLauncher(this)
            downloader.downloadFileUrl(it, binding.contentView)
            pendingDownloadUrl = null
        }
    }
}
