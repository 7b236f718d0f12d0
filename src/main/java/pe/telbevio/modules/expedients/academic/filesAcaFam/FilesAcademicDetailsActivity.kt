/*
 * Shows one academic record entry. onCreate reads the child's name and the record id from the
 * intent, looks up and binds the views, and configures the WebView. It then shows a progress
 * dialog and requests the record from the school's endpoint on an IO thread. The result comes back
 * on the main thread through a ResultObserver that holds the DelegateHolder targeting this
 * activity. showDetails renders the detail as an HTML page in the WebView and fills the attachment
 * list, while onError only closes the dialog. downloadFile reads fileUrl and fileName, so both
 * must be set before it is called.
 */
package pe.telbevio.modules.expedients.academic.filesAcaFam

import adapters.AttachmentAdapter
import app.api.NotificationApi
import app.sort.SystemData
import callbacks.BackPressCallback
import app.calendar2.DelegateHolder
import app.core3.ApiClient
import app.core3.BaseActivity
import app.core3.UserPreferences
import detail.AcademicDetailsView
import app.ui.files.FileDownloadCallback
import app.ui.files.ResultObserver
import format.DateFormatter
import app.helper.AppHelper
import app.network.callbacks.ResponseMapper3
import app.base.ExpedienteDetail
import schedulers.SchedulerProvider
import state.LoadState
import app.camera.StringBuilderFactory
import urls.UrlBuilder
import views.ViewLookup
import pe.telbevio.modules.http.header.AcademicExpHeader
import pe.telbevio.modules.messages.NewMessageActivity
import pe.telbevio.tools.WebViewDef
import pe.telbevio.tools.constructors.File
import pe.telbevio.tools.files.DownloadLauncher

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout

class FilesAcademicDetailsActivity : BaseActivity(), AcademicDetailsView {

    /**
     * Holds the views found in onCreate. It is assigned before any other member touches a view.
     */
    lateinit var binding: SystemData

    /**
     * Both values come from intent extras and become empty strings when the extra is missing.
     * idExpAca is sent in the request header.
     */
    lateinit var nameChild: String
    lateinit var idExpAca: String

    /**
     * Created in onCreate before the request starts, so both result callbacks can rely on it being
     * initialized.
     */
    lateinit var progress: ProgressDialog
    lateinit var adapterFile: AttachmentAdapter
    lateinit var controller: DelegateHolder
    /**
     * Both stay empty until assigned. downloadFile passes them on exactly as they are.
     */
    var fileUrl = ""
    var fileName = ""
    /** fileUrl under the name the download callback gives it. */
    var url: String by this::fileUrl

    /**
     * Builds the page from the detail. The header holds the title and the localized date, followed
     * by an optional Detalle section and an optional Adjuntos heading. The result is wrapped in a
     * styled document, and the adapter is then refilled.
     */
    override fun showDetails(items: ExpedienteDetail) {
        if (progress.isShowing) progress.dismiss()
        // If the date cannot be parsed, the date line is left empty and nothing is thrown.
        val date = AppHelper.parseFlexibleDate(items.fecExp)
        val parsedDate = if (date != null) DateFormatter.formatLocalized("es", "PE", date, "EEEE, dd 'de' MMMM") else ""
        // When det is null, the whole Detalle section is left out rather than shown empty.
        val fullDescripcion = items.det?.let { DateFormatter.joinParts("<div class =\"sub-tit\"><b>Detalle</b></div>", it, "<br><br>") } ?: ""
        // The Adjuntos heading and the RecyclerView's visibility depend on the same check, so the
        // heading never appears without the list.
        val filesText = if (items.files.isNotEmpty()) "<div class =\"sub-tit\"><b>Adjuntos</b>" else ""
        if (items.files.isNotEmpty()) binding.filesList.visibility = View.VISIBLE else binding.filesList.visibility = View.GONE

        val html = StringBuilderFactory.combine(
            StringBuilderFactory.buildHeader("<div style=\"word-wrap: break-word; font-size:14px\"><div  class =\"tit\"><b>", items.tit, "</b></div><div class =\"sub-date\"><i>" , parsedDate, "</i></div><br>"),
            fullDescripcion, filesText, "</div>"
        )
        // The text colour is taken from the theme's primary text colour, because the WebView
        // background is set to transparent in onCreate. Images and tables are capped at full width
        // so wide content does not overflow.
        val v = StringBuilderFactory.wrapDocument("<html><head><style>*{color:",
            AppHelper.resolveThemeColor(this, android.R.attr.textColorPrimary),
            "}img{display: inline;height: auto !important;max-width: 100% !important;}table{height: auto !important;max-width: 100% !important;display: inline-block; overflow: auto;}td,th {width: initial !important;}.video-container {position: relative; padding-bottom: 0% !important; padding-left: 8px;  padding-right: 8px padding-top: 0px !important; height: auto; overflow: hidden;}.video-container iframe {position: relative; top:0; left: 0; right:0; width: 100% !important; height:50vw !important;}.sub-tit {word-wrap: break-word; font-size:14px; }.tit {word-wrap: break-word; font-size:18px; }.sub-date {word-wrap: break-word; font-size:14px;}</style></head><body> <div class=\"video-container\">", html, "</div></body></html>")
        binding.webView.loadDataWithBaseURL(null, v, "text/html", "UTF-8", null)

        // Clearing first means a repeated result replaces the attachments instead of appending to
        // them.
        adapterFile.clearFiles()
        // Each attachment's rut, name and size go into File in that order.
        val infoMapped = items.files.map { file ->  File(file.rut,file.name,file.size) }
        val files = ArrayList<File>().apply { addAll(infoMapped) }
        adapterFile.setFiles(files)
    }

    /**
     * Registered as a field initializer, which meets the AndroidX rule that result launchers must
     * be registered before the activity is started.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), FileDownloadCallback(this))

    fun downloadFile() {
        DownloadLauncher(this).downloadFileUrlDirect(fileUrl, fileName, binding.root)
    }

    override fun onItemsLoaded(items: List<Any>) {
    }

    /**
     * Only closes the dialog, so a failed request leaves the screen empty.
     */
    override fun onError(error: Throwable) {
        if (progress.isShowing) progress.dismiss()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558477, null, false)
        // Every view of the layout must be present, as with generated view binding
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Views that are only checked here are verified to exist but not kept.
        ViewLookup.findChildViewById(view, 2131361908) as AppBarLayout? ?: missingView(2131361908)
        ViewLookup.findChildViewById(view, 2131362419) as TextView? ?: missingView(2131362419)
        val webView = ViewLookup.findChildViewById(view, 2131362481) as WebViewDef? ?: missingView(2131362481)
        val filesList = ViewLookup.findChildViewById(view, 2131362648) as RecyclerView? ?: missingView(2131362648)
        val nameText = ViewLookup.findChildViewById(view, 2131362852) as TextView? ?: missingView(2131362852)
        val titleText = ViewLookup.findChildViewById(view, 2131362857) as TextView? ?: missingView(2131362857)
        ViewLookup.findChildViewById(view, 2131363040) as LinearLayout? ?: missingView(2131363040)
        val logo = ViewLookup.findChildViewById(view, 2131363097) as ImageView? ?: missingView(2131363097)
        ViewLookup.findChildViewById(view, 2131363481) as LinearLayout? ?: missingView(2131363481)
        val toolbar = ViewLookup.findChildViewById(view, 2131364144) as Toolbar? ?: missingView(2131364144)
        // The layout root must be a RelativeLayout; any other type throws ClassCastException here.
        val root = view as RelativeLayout
        binding = SystemData(root, webView, filesList, nameText, titleText, logo, toolbar)
        // The holder must point at this activity before the subscription at the end of onCreate
        // hands it to ResultObserver.
        val holder = DelegateHolder(14)
        holder.target = this
        controller = holder
        setContentView(root)
        setSupportActionBar(binding.toolbar)
        val ab = supportActionBar
        if (ab != null) ab.setDisplayHomeAsUpEnabled(true)
        progress = AppHelper.createProgressDialog(this)

        nameChild = intent.getStringExtra("name") ?: ""
        idExpAca = intent.getStringExtra("idEx") ?: ""
        // Replaces the shared static recipientStore with a new LoadState every time this screen is
        // created.
        NewMessageActivity.recipientStore = LoadState(0.toByte(), 14)
        binding.titleText.text = "Expediente Académico"
        binding.nameText.text = nameChild
        // The adapter gets its own FileDownloadCallback, separate from the one used by
        // resultLauncher.
        adapterFile = AttachmentAdapter(this, 2, true,  FileDownloadCallback(this))

        binding.filesList.setLayoutManager(LinearLayoutManager(applicationContext))
        binding.filesList.adapter = adapterFile
        AppHelper.loadSchoolIcon(binding.logo, this)

        // JavaScript and automatic windows are enabled so that content embedded in the HTML, such
        // as iframes in the video container, can run.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.loadsImagesAutomatically = true
        binding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        binding.webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        binding.webView.isHorizontalScrollBarEnabled = true
        binding.webView.settings.allowFileAccess = true
        binding.webView.settings.defaultTextEncodingName = "utf-8"
        binding.webView.setBackgroundColor(resources.getColor(android.R.color.transparent))
        // Tied to this activity's lifecycle, so the callback is removed when the activity is
        // destroyed.
        this.onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 10))

        // Shown before subscribing. showDetails or onError later dismisses it.
        if (!progress.isShowing) progress.show()
        val context = binding.root.context
        val prefs = UserPreferences(context)
        // The URL is the school's base URL plus the endpoint path, and the header carries the
        // record id with the stored credentials. The response passes through
        // ResponseMapper3.requestResult. observeOn the main thread is needed because the callbacks
        // change views.
        ApiClient.getInstance(context, 300L).retrofit.create(NotificationApi::class.java)
                .fetchNotifications(UrlBuilder.buildUrl(prefs.schoolUrl, "/Alumnos/ExpedienteAcademico/Obtener"), AcademicExpHeader(idExpAca, prefs.url2, prefs.idPerEnc, prefs.token))
                .concatMap(ResponseMapper3.requestResult)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(ResultObserver(this.controller, 0))
    }

    /**
     * Sends Up through the back dispatcher, so the Up arrow and the back key both go through
     * BackPressCallback.
     */
    override fun onSupportNavigateUp(): Boolean {
        this.onBackPressedDispatcher.onBackPressed()
        return false
    }
}
