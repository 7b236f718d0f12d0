/*
 * Shows a list of parts-desk entries loaded page by page inside a dialog fragment, and downloads
 * files picked from it. onCreateView binds the required views, builds an ExpedienteService whose
 * view and context point back at this fragment, and posts the first loadPage call. loadPage sends
 * a search request and hands the unwrapped items to PartsTableCallback, while onError clears the
 * loading indicators. Download details sit in fileUrl, fileName and targetPath; the permission
 * result in PermissionCallback reads them to choose downloadFile or downloadFileDirect, and each
 * of those clears them afterwards.
 */
package adapters2

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import app.contracts.SpeechRecognitionContract
import app.core3.ApiClient
import app.core3.BaseDialogFragment
import app.core3.UserPreferences
import app.database.AcademicConstants
import app.dispatch3.CallbackDispatcher
import app.handlers.CallbackHandler
import app.helper.AppHelper
import app.schedulers.Schedulers
import app.sort.SystemData
import app.ui.click.ClickHandler
import adapters.ContentAdapter
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout
import com.todkars.shimmer.ShimmerRecyclerView
import app.callbacks.BarcodeSink
import app.binding.ActivityRef
import pe.telbevio.modules.http.header.SearchPageHeader
import app.core3.BaseActivity
import pe.telbevio.tools.files.DownloadLauncher
import schedulers.SchedulerProvider
import views.ViewFinder
import urls.UrlBuilder
import app.ui4.CommonUtils
import androidx.activity.result.ActivityResultCallback
import pe.telbevio.R
import results.IntentResult

class DocumentListFragment : BaseDialogFragment() {

    /**
     * Assigned only in onCreateView, so any member that touches it earlier throws, as lateinit
     * requires.
     */
    lateinit var binding: ActivityRef
    lateinit var controller: ExpedienteService
    var items: ArrayList<Any> = ArrayList<Any>()
    var adapter: ContentAdapter ?= null
    lateinit var progressDialog: ProgressDialog
    lateinit var session: UserPreferences

    var helper: SystemData? = null
    /**
     * Page most recently requested; loadPage overwrites it with its argument.
     */
    var page = 1
    /**
     * Must be filled before the permission request so the download callback has a source; both
     * download methods reset it to empty.
     */
    var fileUrl = ""
    var fileName = ""
    var initial = true

    /**
     * An empty value makes downloadFile use the plain downloadFileUrl call instead of the direct
     * one.
     */
    var targetPath = ""

    // The names the parts-desk helpers and the list's click handler give the members above.
    val b: ActivityRef get() = binding
    val mProgress: ProgressDialog get() = progressDialog
    val pd: UserPreferences get() = session
    val data: ArrayList<Any> get() = items
    /**
     * Delegates to initial, so reading or writing ZERO reads or writes that same field.
     */
    var ZERO: Boolean by this::initial
    /**
     * Registered as property initializers so registration happens while the fragment is being
     * constructed, before it is created, as the AndroidX result API requires; PermissionCallback
     * kinds 1 and 2 reload the list and kind 3 handles the permission map.
     */
    val pickFileLauncher = registerForActivityResult(SpeechRecognitionContract(), PermissionCallback(this, 1) as ActivityResultCallback<IntentResult>)
    val pickFolderLauncher = registerForActivityResult(SpeechRecognitionContract(), PermissionCallback(this, 2) as ActivityResultCallback<IntentResult>)
    val permissionsLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), PermissionCallback(this, 3) as ActivityResultCallback<Map<String, Boolean>>)

    fun downloadFile() {
        with(DownloadLauncher(activity)) {
            // With targetPath "" the file goes through downloadFileUrl; any other value is passed
            // as the destination of the direct download.
            if(targetPath.isEmpty()) downloadFileUrl(fileUrl, binding.root)
            else downloadFileUrlDirect(fileUrl, targetPath, binding.root)
        }

        // Cleared after starting the download so a later permission result cannot repeat it.
        targetPath = ""
        fileUrl = ""
        fileName = ""
    }

    fun downloadFileDirect() {
        // The file name is passed in the slot downloadFile uses for targetPath; targetPath itself
        // is left untouched here.
        DownloadLauncher(activity).downloadFileUrlDirect(fileUrl, fileName, binding.root)
        fileUrl = ""
        fileName = ""
    }

    fun loadPage(pageNumber: Int) {
        page = pageNumber
        // Checked first so a repeated call does not restart a shimmer that is already running.
        if(!binding.list.isShimmerShowing){
            binding.list.showShimmer()
        }
        val pagina = page.toString()
        // Takes its context from the controller, so onCreateView must have run first.
        val context = controller.context
        val preferences = UserPreferences(context)
        val url = UrlBuilder.join(preferences.schoolUrl, "/MesaDePartes/MesaDePartes/Listar")
        val ses = preferences.schoolYear
        val sek = preferences.peopleId
        val newRefTime = ses
        val pag = pagina
        // The page goes into the header as text, so page 3 is sent as "3".
        val header = SearchPageHeader(newRefTime, pag, sek, CommonUtils.resolveLabel(sek, "getIdPerEnc(...)", preferences, "getToken(...)"))
        // Work runs on the computation scheduler and results come back on the UI thread;
        // UNWRAP_ITEMS throws AppException when the response is not approved, which ends the
        // stream with an error.
        ApiClient.getNotificationService(context).post(url, header)
            .flatMap(ResponseMapper.UNWRAP_ITEMS)
            .subscribeOn(Schedulers.computation)
            .observeOn(SchedulerProvider.ui())
            .subscribe(PartsTableCallback(controller, 2))
    }

    fun resetAndReload() {
        // Dismisses a progress dialog left open by the picking step before reloading from page 1.
        if(progressDialog.isShowing) progressDialog.dismiss()
        loadPage(1)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragmentnt_procedure_details, container, false)
        // id always holds the view looked up last, so the exception at the end names the first
        // required view that is missing; for a missing card it names R.id.card.
        var id = R.id.btn_download
        if (ViewFinder.findChildViewById<TextView>(view, id) != null) {
            id = R.id.card
            val card = ViewFinder.findChildViewById<CardView>(view, id)
            if (card != null) {
                id = R.id.list
                val list = ViewFinder.findChildViewById<ShimmerRecyclerView>(view, id)
                if (list != null) {
                    id = R.id.rv_comments
                    if (ViewFinder.findChildViewById<NestedScrollView>(view, id) != null) {
                        id = R.id.refresh
                        val refresh = ViewFinder.findChildViewById<SwipyRefreshLayout>(view, id)
                        if (refresh != null) {
                            // The download button and the nested scroll view are only checked for
                            // presence and are not kept in the binding.
                            binding = ActivityRef((view as RelativeLayout), card, list, refresh, 27)
                            // Runs LoadTask kind 0 off the main thread to fill helper with the
                            // device info.
                            Thread(LoadTask(this, 0)). start()
                            val context = (binding.root as RelativeLayout).context
                            session = UserPreferences(context)
                            val constants = AcademicConstants.items
                            // The access check result is delivered to BarcodeSink with kind 28.
                            ViewFinder.checkModuleAccess(requireContext(), session.schoolIdEnc, "FAM022", BarcodeSink(this, 28))
                            progressDialog = AppHelper.createProgressDialog(activity)
                            val context2 = (binding.root as RelativeLayout).context
                            // The controller gets this fragment and the root's context, which
                            // loadPage and the list callback rely on.
                            controller = ExpedienteService().apply {
                                this.view = this@DocumentListFragment
                                this.context = context2
                            }
                            items = ArrayList()

                            adapter = ContentAdapter(activity as BaseActivity, CallbackDispatcher(this, 24), CallbackHandler(this, 28))
                            binding.list.setAdapter(adapter)
                            binding.list.setLayoutManager(LinearLayoutManager((binding.root as RelativeLayout).context))
                            binding.card.setOnClickListener(ClickHandler(this, 14))
                            // Posting defers the first load until the refresh layout's queue runs,
                            // after the view has been returned and attached.
                            binding.refresh.post(LoadTask(this, 1))
                            binding.refresh.setOnRefreshListener(PermissionCallback(this, 0))

                            return (binding.root as RelativeLayout)
                        }
                    }
                }
            }
        }
        // Reached when any required view is absent; it aborts view creation and names the missing
        // id.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }

    fun onError(tag: String, e: Throwable) {
        // Stops both loading indicators whether the failure came from a swipe or from the first
        // load.
        binding.refresh.setRefreshing(false)
        if(binding.list.isShimmerShowing){
            binding.list.hideShimmer()
        }
        // A null message becomes "", and an empty message shows no snackbar.
        val msg = e.message ?: ""
        if(msg.length > 0) showErrorSnackbar(binding.root, msg)
    }
}
