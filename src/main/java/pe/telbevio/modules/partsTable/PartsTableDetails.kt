/*
 * Shows one registered record and lets the user download its attached files. onCreate looks up
 * every child view of the layout, throwing if any is missing, and builds the binding from them. It
 * then reads two ids from the intent, sets up the file list, shows a progress dialog and asks
 * ExpedienteService to load the record. The loaded data reaches onListLoaded, which fills the text
 * fields and the file list, while failures reach onError. onStatusChanged stores a download URL
 * and file name, then either downloads at once or first asks for storage permissions, after which
 * onPermissionsGranted downloads the stored values.
 */
package pe.telbevio.modules.partsTable

import android.Manifest
import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import adapters2.DownloadListener
import adapters2.ExpedienteService
import adapters2.FileListAdapter
import adapters2.LoadCallback
import adapters2.QueueSnapshot
import views.ViewFinder
import app.cas.students.CallbackDispatcher
import com.google.android.material.appbar.AppBarLayout
import com.todkars.shimmer.ShimmerRecyclerView
import app.core3.BaseActivity
import app.core3.UserPreferences
import handlers.FileClickHandler
import app.helper.AppHelper
import app.model2.ExpedientFile
import permissions.PermissionHelper
import pe.telbevio.tools.files.DownloadLauncher
import app.ui3.DashboardBinding2
import urls.UrlBuilder

@Suppress("SameParameterValue")
class PartsTableDetails : BaseActivity(), DownloadListener, LoadCallback {
    companion object {
        /**
         * Index of the element read from both the pending list and the datExp list; only the first
         * element of each is ever shown.
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * All lateinit fields are assigned in onCreate, so any callback that reaches them before
     * onCreate has run throws UninitializedPropertyAccessException.
     */
    lateinit var controller: ExpedienteService
    lateinit var b: DashboardBinding2
    lateinit var pd: UserPreferences
    lateinit var mProgress: ProgressDialog
    lateinit var adapterFileUpload: FileListAdapter

    /**
     * Read from the intent extras "IdExp" and "IdExpFlu", defaulting to an empty string, and
     * passed unchanged to loadExpediente.
     */
    lateinit var idExp: String
    lateinit var idExpFlu: String

    /**
     * Holds a pending download between onStatusChanged and downloadFile, which can run later,
     * after the permission dialog; both fields are empty when nothing is pending.
     */
    var downloadUrl: String = ""
    var downloadFileName: String = ""

    /**
     * Changed in place with clear and addAll and never reassigned; the adapter is notified after
     * each change.
     */
    val fileList = arrayListOf<ExpedientFile>()

    override fun onSuccess() {}

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun onListLoaded(items: QueueSnapshot) {
        if (mProgress.isShowing) mProgress.dismiss()
        if (items.pending.isNotEmpty()) {
            val mainItem = items.pending[DEFAULT_INDEX]
            if (mainItem.datExp?.isNotEmpty() == true) {
                val expedient = mainItem.datExp!![DEFAULT_INDEX]
                b.dateText.text = expedient.numExp ?: ""
                b.subtitleText.text = expedient.tra ?: ""
                b.nomEstText.text = expedient.nomEst ?: ""
                b.nomSolText.text = expedient.nomSol ?: ""
                b.telText.text = expedient.tel ?: ""
                b.emailText.text = expedient.cor ?: ""
                b.numDocIdeText.text = expedient.numDocIde ?: ""
                b.titleText.text = expedient.com ?: ""

                // Looks up the document-type label by scanning completed for the first idTipDocIde
                // equal to the record's; with no match, docTypeText keeps its previous text.
                for (element in items.completed) {
                    if (element.idTipDocIde == expedient.idTipDocIde) {
                        b.docTypeText.text = element.des ?: ""
                        break
                    }
                }

                // Looks up the person-type label the same way, matching idTabMaeDet in active
                // against the record's idTipPer.
                for (element in items.active) {
                    if (element.idTabMaeDet == expedient.idTipPer) {
                        b.personTypeText.text = element.nomAtr ?: ""
                        break
                    }
                }

                b.titleText.text = expedient.com ?: ""

                // A null filesExp counts as empty. An empty list only hides filesLayout and leaves
                // fileList as it was.
                var files = expedient.filesExp
                if (files == null) files = arrayListOf()
                if (files.isEmpty()) {
                    b.filesLayout.visibility = View.GONE
                } else {
                    b.filesLayout.visibility = View.VISIBLE
                    fileList.clear()
                    fileList.addAll(files)
                    adapterFileUpload.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onFailure(error: Throwable) {}

    /**
     * A null or empty error message dismisses the dialog but shows no snackbar.
     */
    override fun onError(tag: String, error: Throwable) {
        if (mProgress.isShowing) mProgress.dismiss()
        val message = error.message ?: ""
        if (message.isNotEmpty()) {
            showErrorSnackbar(b.messageContainer, message)
        }
    }

    override fun onStatusChanged(id: String, fileName: String, status: String) {
        if (mProgress.isShowing) mProgress.dismiss()

        // The file id is appended to the fixed path and query prefix on pd.schoolUrl2, and the
        // result is kept in the fields for downloadFile.
        downloadUrl = UrlBuilder.build(pd.schoolUrl2, "/Archivos.ashx?T=IX&ID=", id)
        downloadFileName = fileName

        // On API 33 (TIRAMISU) and above the download starts with no permission check. Below that,
        // both storage permissions must already be granted; if either one is missing, both are
        // requested and the download waits for the permission result.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU)
            downloadFile()
        else if (PermissionHelper.checkSelfPermission(
                b.contentView.context, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            == PackageManager.PERMISSION_GRANTED && PermissionHelper.checkSelfPermission(
                b.contentView.context, Manifest.permission.READ_EXTERNAL_STORAGE
            )
            == PackageManager.PERMISSION_GRANTED
        )
            downloadFile()
        else {
            val permissions = arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            permissionLauncher.launch(permissions)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and not attached; the root is later cast to ConstraintLayout,
        // which throws ClassCastException if the layout's root is another type.
        val view = layoutInflater.inflate(2131558529, null, false)

        // Every child view of the layout must be present, otherwise inflation fails
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Some views are looked up only to confirm they exist and are not passed to the binding.
        ViewFinder.findChildViewById(view, 2131361909) as AppBarLayout? ?: missingView(2131361909)
        val textView1 = ViewFinder.findChildViewById(view, 2131362498) as TextView? ?: missingView(2131362498)
        val textView2 = ViewFinder.findChildViewById(view, 2131362585) as TextView? ?: missingView(2131362585)
        val recyclerView = ViewFinder.findChildViewById(view, 2131362658) as ShimmerRecyclerView?
            ?: missingView(2131362658)
        val textView3 = ViewFinder.findChildViewById(view, 2131362843) as TextView? ?: missingView(2131362843)
        ViewFinder.findChildViewById(view, 2131363040) as LinearLayout? ?: missingView(2131363040)
        val imageView = ViewFinder.findChildViewById(view, 2131363097) as ImageView? ?: missingView(2131363097)
        val textView4 = ViewFinder.findChildViewById(view, 2131363250) as TextView? ?: missingView(2131363250)
        val textView5 = ViewFinder.findChildViewById(view, 2131363366) as TextView? ?: missingView(2131363366)
        val linearLayout1 = ViewFinder.findChildViewById(view, 2131363481) as LinearLayout?
            ?: missingView(2131363481)
        val linearLayout2 = ViewFinder.findChildViewById(view, 2131363511) as LinearLayout?
            ?: missingView(2131363511)
        ViewFinder.findChildViewById(view, 2131363517) as LinearLayout? ?: missingView(2131363517)
        ViewFinder.findChildViewById(view, 2131363522) as LinearLayout? ?: missingView(2131363522)
        ViewFinder.findChildViewById(view, 2131363556) as LinearLayout? ?: missingView(2131363556)
        ViewFinder.findChildViewById(view, 2131363561) as LinearLayout? ?: missingView(2131363561)
        ViewFinder.findChildViewById(view, 2131363562) as LinearLayout? ?: missingView(2131363562)
        ViewFinder.findChildViewById(view, 2131363585) as LinearLayout? ?: missingView(2131363585)
        ViewFinder.findChildViewById(view, 2131363586) as LinearLayout? ?: missingView(2131363586)
        ViewFinder.findChildViewById(view, 2131363594) as LinearLayout? ?: missingView(2131363594)
        ViewFinder.findChildViewById(view, 2131363595) as LinearLayout? ?: missingView(2131363595)
        val textView6 = ViewFinder.findChildViewById(view, 2131363632) as TextView? ?: missingView(2131363632)
        val textView7 = ViewFinder.findChildViewById(view, 2131363978) as TextView? ?: missingView(2131363978)
        val textView8 = ViewFinder.findChildViewById(view, 2131364113) as TextView? ?: missingView(2131364113)
        val textView9 = ViewFinder.findChildViewById(view, 2131364132) as TextView? ?: missingView(2131364132)
        val toolbar = ViewFinder.findChildViewById(view, 2131364144) as Toolbar? ?: missingView(2131364144)
        val textView10 = ViewFinder.findChildViewById(view, 2131364201) as TextView? ?: missingView(2131364201)
        val textView11 = ViewFinder.findChildViewById(view, 2131364209) as TextView? ?: missingView(2131364209)
        // The arguments are positional, so their order must match DashboardBinding2's constructor;
        // swapping two views of the same type would still compile.
        b = DashboardBinding2(
            view as ConstraintLayout, textView1, textView2, recyclerView, textView3,
            imageView, textView4, textView5, linearLayout1, linearLayout2,
            textView6, textView7, textView8, textView9, toolbar,
            textView10, textView11
        )

        setContentView(b.contentView)

        // The toolbar must be set as the support action bar before supportActionBar is used on the
        // next line.
        setSupportActionBar(b.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        b.toolbarTitle.text = "Visualizar Expediente Registrado"


        idExp = intent.getStringExtra("IdExp") ?: ""
        idExpFlu = intent.getStringExtra("IdExpFlu") ?: ""

        AppHelper.loadSchoolIcon(b.logoImage, this)

        pd = UserPreferences(b.contentView.context)

        mProgress = AppHelper.createProgressDialog(this)

        adapterFileUpload = FileListAdapter()
        adapterFileUpload.mode = "_EDIT"
        adapterFileUpload.files = fileList
        adapterFileUpload.listener = FileClickHandler(this, 1)
        b.filesRecycler.adapter = adapterFileUpload

        b.filesRecycler.layoutManager = LinearLayoutManager(b.contentView.context)

        controller = ExpedienteService(this, this, b.contentView.context)

        // The dialog is dismissed by whichever of onListLoaded, onError or onStatusChanged runs
        // first.
        if (!mProgress.isShowing) mProgress.show()

        controller.loadExpediente(idExp, idExpFlu)
    }

    /**
     * Up navigation behaves the same as the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return false
    }

    /**
     * Registered as a property initializer, so the registration happens when the activity is
     * constructed, before it is started, as registerForActivityResult requires. The contract is
     * cast to take Array<String> and return Any?, and the result goes to CallbackDispatcher.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions() as androidx.activity.result.contract.ActivityResultContract<Array<String>, Any?>, CallbackDispatcher(this, 15))


    /** The root of the screen's layout, as the permission callback reads it. */
    class RootBinding(@JvmField val rootLayout: View)

    /** The screen's root view (b.contentView) in a RootBinding. */
    fun requireBinding(): RootBinding = RootBinding(b.contentView)

    /** The storage permissions were granted: the pending download starts. */
    fun onPermissionsGranted() {
        // Uses the URL and file name stored by the most recent onStatusChanged.
        downloadFile()
    }

    /**
     * Starts the download from the stored fields and then clears them, so each stored pair is used
     * only once; a later call with no new onStatusChanged passes empty strings.
     */
    fun downloadFile() {
        DownloadLauncher(this).downloadFileUrlDirect(downloadUrl, downloadFileName, b.contentView)
        downloadUrl = ""
        downloadFileName = ""
    }
}
