/*
 * Shows the school library as a searchable grid of materials and sends a chosen material to a
 * download, an in-app viewer or a background task. onCreateView builds the binding, styles the
 * search box, picks a column count and schedules the first load. loadPage sends a paged request
 * and hands the result to a ResultObserver built on the MessageHandler whose primary is this
 * fragment; showDetails and showError are the LibraryView callbacks that update the grid. A
 * download keeps its URL and name in fields until storage permission is settled, and the helper
 * classes call back into page, binding, loadPage and downloadPendingFile.
 */
package app.library

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import contracts.ResultContract
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.ActionDispatcher
import app.auth.MultiCallback
import app.contracts.SpeechRecognitionContract
import app.core3.BaseDialogFragment
import app.core3.CallbackHandler
import app.core3.UserPreferences
import app.core3.ApiClient
import app.dispatch3.MessageHandler
import app.dto.LibraryMaterial
import app.dto.MaterialDetail
import app.dto.MaterialResult
import app.sort.SystemData
import app.task.LoadingDialog
import app.ui4.CommonUtils
import app.util4.AppUtils
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout
import com.todkars.shimmer.ShimmerRecyclerView
import urls.UrlBuilder
import app.binding.OwlHolder
import pe.telbevio.modules.http.header.PagedTitleHeader
import pe.telbevio.modules.library.student.LibraryLoadFile
import pe.telbevio.tools.files.DownloadLauncher
import androidx.core.content.ContextCompat
import views.ViewFinder
import androidx.activity.result.ActivityResultCallback
import results.IntentResult

class LibraryFragment : BaseDialogFragment(), LibraryView {

    lateinit var binding: OwlHolder
    private lateinit var userPreferences: UserPreferences
    private lateinit var searchText: EditText
    /**
     * Backing list shared with the adapter; showDetails clears it on page 1 and appends on later
     * pages, and the adapter is notified after each change.
     */
    private val pubList = ArrayList<MaterialDetail>()
    /**
     * Page last requested; loadPage sets it, and ResultHandler increments it before loading the
     * next page on a bottom swipe.
     */
    var page = 1
    /**
     * Set from a background thread by LayoutTask mode 0, so it may still be uninitialized right
     * after onCreateView returns.
     */
    lateinit var configHelper: SystemData
    private lateinit var adapter: MultiViewAdapter
    private lateinit var loadingIndicator: LoadingDialog

    /** The same loading dialog under the name the download task reads. */
    val loading: LoadingDialog
        get() = loadingIndicator
    /**
     * Set up in onCreateView with this fragment as primary and the view context as secondary;
     * loadPage reads secondary as its Context.
     */
    lateinit var controller: MessageHandler
    /**
     * Pending download target, kept while permission is requested; downloadPendingFile clears
     * both, and an empty URL tells ResultHandler there is nothing to fetch.
     */
    var downloadUrl = ""
    private var downloadName = ""

    /**
     * Both launchers are registered as field initializers because registerForActivityResult must
     * be called before the fragment is created; ResultHandler mode 1 reloads page 1 and mode 2
     * handles the storage permission map.
     */
    private val filePermissionLauncher = registerForActivityResult(SpeechRecognitionContract(0), ResultHandler(this, 1) as ActivityResultCallback<IntentResult>)
    private val storagePermissionLauncher = registerForActivityResult(ResultContract(2), ResultHandler(this, 2))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558873, container, false)
        val recyclerView = ViewFinder.findChildViewById(view, 2131363057) as ShimmerRecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363057))
        val emptyView = ViewFinder.findChildViewById(view, 2131363552) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363552))
        val refreshLayout = ViewFinder.findChildViewById(view, 2131363732) as SwipyRefreshLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363732))
        val searchView = ViewFinder.findChildViewById(view, 2131363829) as SearchView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363829))
        // binding must be assigned before either LayoutTask runs, since both of its modes read
        // owner.binding.
        binding = OwlHolder(view as LinearLayout, recyclerView, emptyView, refreshLayout, searchView, 17)
        loadingIndicator = LoadingDialog(requireActivity())
        (binding.root as LinearLayout).setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        userPreferences = UserPreferences((binding.root as LinearLayout).context)

        // Runs off the main thread to fill configHelper.
        Thread(LayoutTask(this, 0)).start()

        ViewFinder.fetchSchoolItems(requireContext(), userPreferences.idSchoolEnc, "ALU017", CallbackHandler(this, 2))

        val context = (binding.root as LinearLayout).context
        controller = MessageHandler(1, null, null)
        controller.primary = this
        controller.secondary = context

        searchText = (binding.searchView as SearchView).findViewById(androidx.appcompat.R.id.search_src_text)
        searchText.hint = Html.fromHtml("<small>Buscar por título o autor</small>")

        val textColorPrimary = AppUtils.resolveViewColor(binding.root as LinearLayout, pe.telbevio.R.attr.mainTextPrimary)
        val textColorSecondary = AppUtils.resolveViewColor(binding.root as LinearLayout, pe.telbevio.R.attr.mainTextSecondary)
        val queColor = (binding.root as LinearLayout).context.getColor(2131099784)

        val cursorDrawable = searchText.textCursorDrawable
        // The cursor drawable may be null, in which case the cursor keeps its default look.
        if (cursorDrawable != null) {
            cursorDrawable.setTint(queColor)
        }

        searchText.setTextColor(textColorPrimary)
        searchText.setHintTextColor(textColorSecondary)
        searchText.textSize = 14.0f

        // mutate() gives this icon its own drawable state, so the color filter does not spread to
        // other users of the same drawable.
        val magnifyIcon = (binding.searchView as SearchView).findViewById<View>(androidx.appcompat.R.id.search_mag_icon)!!
        (magnifyIcon as ImageView).drawable.mutate().setColorFilter(queColor, PorterDuff.Mode.SRC_IN)

        (binding.searchView as SearchView).setOnQueryTextListener(ActionDispatcher(this, 3))

        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Converts the window width from pixels to dp; for example 1080 px at density 2.625 gives
        // about 411 dp.
        val screenWidth = displayMetrics.widthPixels / requireContext().resources.displayMetrics.density

        // Up to 600 dp gives 2 columns, above 600 up to 840 gives 3, wider gives 4; the 411 dp
        // example gets 2, and exactly 600 also gets 2 because the first branch wins.
        val spanCount = when {
            screenWidth <= 600.0f -> 2
            screenWidth.toDouble() in 600.0..840.0 -> 3
            else -> 4
        }

        (binding.recyclerView as ShimmerRecyclerView).layoutManager = GridLayoutManager(requireContext(), spanCount)
        adapter = MultiViewAdapter(pubList, MultiCallback(this, 2))
        (binding.recyclerView as ShimmerRecyclerView).adapter = adapter

        (binding.refreshLayout as SwipyRefreshLayout).post(LayoutTask(this, 1))
        (binding.refreshLayout as SwipyRefreshLayout).setOnRefreshListener(ResultHandler(this, 0))

        // The first page load was posted to the refresh layout, so it runs later on the main
        // thread, after this view is returned and controller is already set.
        return binding.root as LinearLayout
    }

    /**
     * Left empty; this screen fills its grid through showDetails.
     */
    override fun showList(items: LibraryMaterial) {}

    /**
     * Ends the refresh spinner, swaps the loading view for the grid and merges the received
     * materials into pubList.
     */
    override fun showDetails(items: MaterialResult) {
        (binding.refreshLayout as SwipyRefreshLayout).isRefreshing = false
        (binding.emptyView as LinearLayout).visibility = View.GONE
        (binding.recyclerView as ShimmerRecyclerView).visibility = View.VISIBLE

        // Page 1 means a fresh load or pull-to-refresh, so old items are dropped; later pages are
        // appended.
        if (page == 1) {
            pubList.clear()
        }

        // A null pub list adds nothing.
        pubList.addAll(items.pub ?: ArrayList())
        adapter.notifyDataSetChanged()
    }

    /**
     * DOWNLOAD saves the file through DownloadLauncher, LINK opens the URL in LibraryLoadFile, and
     * any other action passes the built file URL, name and action to TaskRunner on a new thread.
     */
    override fun showInfo(url: String, action: String, extra: String, fileName: String, extension: String) {
        when (action) {
            "DOWNLOAD" -> {
                if (loadingIndicator.isShowing) {
                    loadingIndicator.hide()
                }
                // Stored in fields so the download can resume from the permission callback.
                downloadName = fileName + extension
                downloadUrl = UrlBuilder.buildPath(userPreferences.schoolUrl2, "/Archivos.ashx?T=IX&ID=", url)

                // From API 33 the download starts without asking for the legacy storage
                // permissions; earlier versions need both read and write granted, otherwise the
                // request is launched and ResultHandler calls downloadPendingFile once all are
                // granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    downloadPendingFile()
                } else if (ContextCompat.checkSelfPermission((binding.root as LinearLayout).context, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission((binding.root as LinearLayout).context, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                    downloadPendingFile()
                } else {
                    storagePermissionLauncher.launch(arrayOf("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"))
                }
            }
            "LINK" -> {
                if (loadingIndicator.isShowing) {
                    loadingIndicator.hide()
                }
                val materialIntent = Intent((binding.root as LinearLayout).context, LibraryLoadFile::class.java)
                materialIntent.putExtra("url", url)
                Log.d("url", url)
                startActivity(materialIntent)
            }
            else -> {
                val fullUrl = UrlBuilder.buildPath(userPreferences.schoolUrl2, "/Archivos.ashx?T=IX&ID=", url)
                Thread(TaskRunner(this, fullUrl, fileName, action, 0)).start()
            }
        }
    }

    /**
     * Hides the loading dialog, stops the spinner and restores the grid so the screen stays usable
     * after a failure; the snackbar is skipped when the throwable has no message.
     */
    override fun showError(title: String, e: Throwable) {
        if (loadingIndicator.isShowing) {
            loadingIndicator.hide()
        }
        (binding.refreshLayout as SwipyRefreshLayout).isRefreshing = false
        (binding.emptyView as LinearLayout).visibility = View.GONE
        (binding.recyclerView as ShimmerRecyclerView).visibility = View.VISIBLE
        e.message?.let { showErrorSnackbar(binding.root as LinearLayout, it) }
    }

    override fun hideProgress() {}

    /**
     * Requests one page of library materials with title sent in the header next to the page
     * number; the grid stays hidden and the loading view shown until showDetails or showError
     * runs.
     */
    fun loadPage(pageNumber: Int, title: String) {
        (binding.recyclerView as ShimmerRecyclerView).visibility = View.GONE
        page = pageNumber
        (binding.emptyView as LinearLayout).visibility = View.VISIBLE

        val context = controller.secondary as Context
        val apiUrl = "https://google.com/"
        val sharedPrefs = context.getSharedPreferences("pref_user", Context.MODE_PRIVATE)

        // Falls back to apiUrl unless the saved urlSchool, after trimming, is longer than one
        // character; a missing trailing slash is added, so a saved value abc becomes abc/ before
        // the listing path is appended.
        var baseUrl = apiUrl
        if (sharedPrefs != null) {
            val schoolUrl = if (sharedPrefs.getString("urlSchool", apiUrl) != null) {
                CommonUtils.getTrimmedPref(sharedPrefs, "urlSchool", apiUrl)
            } else {
                apiUrl
            }
            if (schoolUrl.length > 1) {
                baseUrl = if (!CommonUtils.endsWithIgnoreCase(schoolUrl, 1, "/")) schoolUrl + "/" else schoolUrl
            }
        }

        val fullUrl = UrlBuilder.appendPath(baseUrl, "/BibliotecaListado/Listar")
        // A missing user id or token becomes an empty string in the header.
        val userId = sharedPrefs?.getString("idPeople", "") ?: ""
        val token = sharedPrefs?.getString("token", "") ?: ""

        val header = PagedTitleHeader(page, title, userId, token)

        // The request runs on the io scheduler and its result is observed on the main thread, so
        // ResultObserver can touch views.
        val observable = ApiClient.getRatingService(context).fetchPage(fullUrl, header)
        observable.concatMap(RequestMapper.listMapper).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(ResultObserver(controller, 1))
    }

    /**
     * Starts the download with the stored URL and name, then clears both so a later permission
     * result does not start it again.
     */
    fun downloadPendingFile() {
        DownloadLauncher(requireActivity()).downloadFileUrlDirect(downloadUrl, downloadName, binding.root as LinearLayout)
        downloadUrl = ""
        downloadName = ""
    }
}
