/*
 * Screen for editing one expediente, named by the "IdExp" and "IdExpFlu" intent extras. onCreate
 * checks and binds every view, builds the controller and asks it to load the record. The
 * controller then calls back into onListLoaded, which fills two spinners, two file lists, the form
 * fields and an HTML comment view. Later calls go to onSuccess, onFailure or onError.
 * onStatusChanged keeps a pending download URL in fields and starts the download, or first
 * requests storage permissions on older Android. downloadPendingFile uses those fields and then
 * resets them.
 */
package pe.telbevio.modules.partsTable

import adapters2.ActivityResultHandler
import adapters2.DownloadListener
import adapters2.ExpedienteService
import adapters2.ExpedientSelectionListener
import adapters2.FileListAdapter
import adapters2.LoadCallback
import adapters2.QueueSnapshot
import adapters2.RegulationClickListener
import app.dispatch3.CallbackDispatcher
import app.contracts.SpeechRecognitionContract
import app.core3.BaseActivity
import app.core3.UserPreferences
import dispatch.DispatchRunnable
import app.helper.AppHelper
import app.adapter3.ItemListAdapter
import app.model2.Attribute2
import app.model2.ExpedientFile
import app.model2.FlowData
import app.model2.FlowFile
import androidx.core.content.ContextCompat
import app.handlers.CallbackHandler
import app.sort.SystemData
import app.ui3.FormScreenBinding
import views.ViewFinder
import views.adapter
import views.loadDataWithBaseURL
import views.onItemSelectedListener
import views.setAdapter
import views.setLayoutManager
import views.setSelection
import views.setText
import views.settings
import pe.telbevio.modules.http.request.extra.DocumentIdType
import pe.telbevio.tools.WebViewDef
import pe.telbevio.tools.files.DownloadLauncher

import android.Manifest
import android.app.ProgressDialog
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.todkars.shimmer.ShimmerRecyclerView

/**
 * Implements DownloadListener and LoadCallback, so the controller and file adapters report back
 * through the override methods below rather than through return values.
 */
class PartsTablePendingRegulation : BaseActivity(),
    DownloadListener,
    LoadCallback {

    /**
     * Assigned in onCreate from manually checked views. Every callback reads it, so no callback
     * may run before onCreate has built it.
     */
    lateinit var binding: FormScreenBinding
    /**
     * Shown before the load request and dismissed at the start of each controller callback, but
     * only if it is still showing.
     */
    lateinit var progressDialog: ProgressDialog
    lateinit var sessionData: UserPreferences
    lateinit var controller: ExpedienteService
    /**
     * Backed by uploadFiles, which onListLoaded clears and refills before calling
     * notifyDataSetChanged.
     */
    lateinit var adapterFileUpload: FileListAdapter
    /**
     * Backed by expedienteFiles, the flow-level files of the selected pending entry.
     */
    lateinit var adapterFileExp: FileListAdapter

    var savedTitle: String? = null
    /**
     * Both ids come from intent extras and become empty strings when absent. They are passed as
     * they are to loadExpediente.
     */
    var idExp = ""
    var idExpFlu = ""
    /**
     * Holds the first pending entry of the last loaded snapshot, or null until one arrives.
     */
    var selectedExpediente: FlowData? = null

    /**
     * Item source for the primary spinner; onListLoaded appends the completed entries to it and
     * looks up the record's document type in it.
     */
    val docTypes = ArrayList<DocumentIdType>()
    val uploadFiles = ArrayList<ExpedientFile>()
    val expedienteFiles = ArrayList<FlowFile>()
    var partTypes: Attribute2? = null

    companion object {
        const val DEFAULT_STATE = 0
    }
    /**
     * Read through systemData with a non-null assertion, so that getter throws if this is still
     * null.
     */
    var fileHelper: SystemData? = null

    /**
     * Pending download target. It is kept in fields rather than passed along, because when a
     * permission request comes first the download cannot start inside onStatusChanged.
     */
    var downloadUrl = ""
    var downloadFileName: String? = ""

    // The names the parts-desk helpers (adapters2) give the members above.
    val b: FormScreenBinding get() = binding
    val mProgress: ProgressDialog get() = progressDialog
    /**
     * Throws NullPointerException while fileHelper is null.
     */
    val systemData: SystemData get() = fileHelper!!
    val processId: String get() = idExp

    /* ======================
       CAPTURE
       ====================== */
    val captureLauncher = registerForActivityResult(
        SpeechRecognitionContract(0),
        ActivityResultHandler(this, 0)
    )

    /* ======================
       PERMISSIONS
       ====================== */
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        ActivityResultHandler(this, 1)
    )

    /* ======================
       FILE PICKER (DOCUMENTOS)
       ====================== */
    val filePickerLauncher = registerForActivityResult(
        ActivityResultContracts.OpenDocument(),
        ActivityResultHandler(this, 2)
    )

    /* ======================
       CONTROLLER CALLBACKS
       ====================== */
    override fun onListLoaded(types: QueueSnapshot) {
        // Dismisses the dialog first, so it closes even when the method returns early below.
        if (progressDialog.isShowing) progressDialog.dismiss()

        // Document types
        docTypes.addAll(types.completed)
        // The spinner adapter wraps docTypes itself, so the index found later lines up with the
        // spinner rows.
        val docAdapter = ItemListAdapter(3, docTypes)
        binding.primarySpinner.adapter = docAdapter
        docAdapter.notifyDataSetChanged()

        // Part types
        val partList = ArrayList<Attribute2>(types.active)
        // partList is a fresh list of the active entries, so the later index search covers exactly
        // the rows the secondary spinner shows.
        val partAdapter = ItemListAdapter(partList, 4, false)
        binding.secondarySpinner.adapter = partAdapter
        partAdapter.notifyDataSetChanged()

        // Listeners are attached only after both adapters are set, so they always receive a
        // populated adapter.
        binding.secondarySpinner.onItemSelectedListener =
            ExpedientSelectionListener(this, partAdapter, 3)
        binding.primarySpinner.onItemSelectedListener =
            ExpedientSelectionListener(this, docAdapter, 4)

        // Load selected regulation
        if (types.pending.isNotEmpty()) {
            // Only the first pending entry is shown; any further entries are ignored.
            selectedExpediente = types.pending[0]
            val files = selectedExpediente?.filesExpFlu

            // With no flow files the whole group is hidden. Otherwise the list is cleared before
            // refilling, so repeated loads do not duplicate rows.
            if (!files.isNullOrEmpty()) {
                binding.groupLayout.visibility = View.VISIBLE
                expedienteFiles.apply {
                    clear()
                    addAll(selectedExpediente?.filesExpFlu ?: arrayListOf())
                }
                adapterFileExp.notifyDataSetChanged()
            } else {
                binding.groupLayout.visibility = View.GONE
            }

            selectedExpediente?.datExp?.let {
                // Because let is inline, this return leaves onListLoaded itself. With an empty
                // datExp, the form, upload list, spinner selections and web view stay untouched,
                // but the flow files above are already shown.
                if (it.isEmpty()) return
                val expediente = it[0]

                // Form fields
                binding.titleLabel.text = expediente.numExp.orEmpty()
                // orEmpty shows missing values as blank text instead of the word "null".
                binding.captionLabel.text = expediente.tra.orEmpty()
                binding.hintLabel.text = expediente.nomEst.orEmpty()
                binding.inputFieldSeven.setText(expediente.nomSol.orEmpty())
                binding.inputFieldNine.setText(expediente.tel.orEmpty())
                binding.inputFieldFour.setText(expediente.cor.orEmpty())
                binding.inputFieldEight.setText(expediente.numDocIde.orEmpty())
                binding.inputFieldThree.setText(expediente.com.orEmpty())

                // Load upload files
                uploadFiles.apply {
                    clear()
                    // A null filesExp gives an empty upload list rather than keeping the previous
                    // rows.
                    addAll(expediente.filesExp ?: arrayListOf())
                }
                adapterFileUpload.notifyDataSetChanged()

                // Select document type (first entry when none matches)
                var docIndex =
                    docTypes.indexOfFirst { it.idTipDocIde == expediente.idTipDocIde }
                // indexOfFirst gives -1 when nothing matches. For example, an idTipDocIde absent
                // from docTypes becomes index 0, so the first type is selected.
                if (docIndex < 0) docIndex = 0
                binding.primarySpinner.setSelection(docIndex)
                docAdapter.notifyDataSetChanged()

                // Select part type (first entry when none matches)
                var partIndex =
                    partList.indexOfFirst { it.idTabMaeDet == expediente.idTipPer }
                // Same fallback for the part type, matching the record's idTipPer against
                // idTabMaeDet.
                if (partIndex < 0) partIndex = 0
                binding.secondarySpinner.setSelection(partIndex)
                partAdapter.notifyDataSetChanged()

                // WebView
                val themeColor = AppHelper.resolveThemeColor(this, pe.telbevio.R.attr.mainTextPrimary)
                // Raw newlines collapse to spaces in HTML, so each one becomes a break tag. The
                // text is then placed into the body without escaping, so any markup in it renders.
                val comment = (selectedExpediente?.com ?: "").replace("\n", "</br>")
                // Wraps the comment in a page whose styles cap images and tables at the view width
                // and let the container scroll sideways. The theme color is injected into the
                // container rules.
                val html = """
                <html>
                <head>
                <meta charset="utf-8"> <meta name="viewport" content="width=device-width, initial-scale=1">
                <style> 
                    img{display: inline; height: auto !important; max-width: 100% !important;}
                    *{color:black;}
                    table{height: auto !important; max-width: 100% !important;  display:inline-block; overflow:auto; }
                    td, th {width: initial !important;}
                    .video-container{position: relative; padding-bottom:0px !important; padding-top: 0px !important;
                     height: auto; padding-left:0px !important; padding-right:0px !important;  overflow-x: scroll;
                     overflow-y: hidden; color: $themeColor;}
                     .video-container p { color:$themeColor; }
                    .video-container iframe {position: relative; top:0; left:0; right:0; width: 100% !important; } 
                </style>
                </head>
                <body>
                   <div class="video-container">
                     $comment
                  </div>
                </body>
                </html>
            """

                // JavaScript and automatic image loading are enabled for the comment page before
                // its content is loaded.
                binding.toggleRow.settings.apply {
                    javaScriptEnabled = true
                    loadsImagesAutomatically = true
                    javaScriptCanOpenWindowsAutomatically = true
                }

                binding.toggleRow.apply {
                    scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
                    isHorizontalScrollBarEnabled = true
                    settings.allowFileAccess = true
                    settings.defaultTextEncodingName = "utf-8"
                    // Loads the page from a string with no base URL, so it does not come from a
                    // network address.
                    loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
                    // A transparent background lets the surrounding layout show behind the page.
                    setBackgroundColor(binding.containerView.context.getColor(android.R.color.transparent))
                }
            }
        }
    }

    /**
     * After a save succeeds, a short confirmation is shown and the screen closes through the back
     * dispatcher.
     */
    override fun onSuccess() {
        if (progressDialog.isShowing) progressDialog.dismiss()
        Toast.makeText(binding.containerView.context, "Se guardó correctamente.", Toast.LENGTH_SHORT).show()
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onFailure(e: Throwable) {
        // Save failures share onError's handling; the "_SAVE" tag is not used by onError's shown
        // body.
        onError("_SAVE", e)
    }

    override fun onError(tag: String, e: Throwable) {
        if (progressDialog.isShowing) progressDialog.dismiss()
        val msg = e.message.orEmpty()
        // An exception with a null or empty message only dismisses the dialog, with no visible
        // error.
        if (msg.isNotEmpty()) {
            showErrorSnackbar(binding.formRoot, msg)
        }
    }

    /* ======================
       OPEN FILE PICKER
       ====================== */
    fun openFilePicker() {
        // Blocks touches on this window while the picker opens; this method does not clear the
        // flag.
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
        filePickerLauncher.launch(arrayOf("*/*"))
    }

    /* ======================
       LIFECYCLE
       ====================== */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate the layout; every listed view is required
        val view = layoutInflater.inflate(2131558531, null, false)
        // Finds a child by id or throws NullPointerException naming the missing resource, so a
        // layout without a required view fails at startup.
        fun requireView(id: Int): View {
            val found: View? = ViewFinder.findChildViewById(view, id)
            return found ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(id))
            )
        }
        // The result is discarded: the call only checks that the view exists and has this type,
        // since a wrong type throws ClassCastException.
        requireView(2131361909) as AppBarLayout
        val firstCard = requireView(2131362009) as CardView
        val secondCard = requireView(2131362068) as CardView
        val thirdCard = requireView(2131362099) as CardView
        val firstEdit = requireView(2131362309) as EditText
        val secondEdit = requireView(2131362498) as EditText
        val thirdEdit = requireView(2131362585) as EditText
        val firstList = requireView(2131362658) as ShimmerRecyclerView
        val secondList = requireView(2131362662) as ShimmerRecyclerView
        requireView(2131362831) as ImageView
        requireView(2131362832) as ImageView
        val firstLabel = requireView(2131362843) as TextView
        requireView(2131363040) as LinearLayout
        val iconView = requireView(2131363097) as ImageView
        val fourthEdit = requireView(2131363250) as EditText
        val fifthEdit = requireView(2131363366) as EditText
        val webView = requireView(2131363375) as WebViewDef
        val firstRow = requireView(2131363481) as LinearLayout
        val secondRow = requireView(2131363511) as LinearLayout
        requireView(2131363517) as LinearLayout
        requireView(2131363522) as LinearLayout
        requireView(2131363556) as LinearLayout
        requireView(2131363561) as LinearLayout
        requireView(2131363562) as LinearLayout
        requireView(2131363585) as LinearLayout
        requireView(2131363586) as LinearLayout
        requireView(2131363594) as LinearLayout
        requireView(2131363595) as LinearLayout
        val sixthEdit = requireView(2131363632) as EditText
        val secondLabel = requireView(2131363978) as TextView
        val thirdLabel = requireView(2131364113) as TextView
        val fourthLabel = requireView(2131364132) as TextView
        val toolbar = requireView(2131364144) as Toolbar
        val firstSpinner = requireView(2131364201) as AppCompatSpinner
        requireView(2131364206) as RelativeLayout
        val secondSpinner = requireView(2131364209) as AppCompatSpinner

        // Initialize binding
        val rootLayout = view as ConstraintLayout
        // Arguments are positional, so their order must match the binding's parameter order.
        // Swapping two views of the same type would still compile but wire the wrong fields.
        binding = FormScreenBinding(
            rootLayout, firstCard, secondCard, thirdCard,
            firstEdit, secondEdit, thirdEdit, firstList, secondList, firstLabel,
            iconView, fourthEdit, fifthEdit, webView, firstRow,
            secondRow, sixthEdit, secondLabel, thirdLabel, fourthLabel,
            toolbar, firstSpinner, secondSpinner
        )
        // Content is set before setSupportActionBar so the toolbar is already attached when it
        // becomes the action bar.
        setContentView(rootLayout)
        setSupportActionBar(binding.formToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.errorLabel.text = "Editar expediente"

        // Get intent extras
        idExp = intent.getStringExtra("IdExp") ?: ""
        idExpFlu = intent.getStringExtra("IdExpFlu") ?: ""

        // Load icon
        AppHelper.loadSchoolIcon(binding.inputFieldTwo as ImageView, this)

        // Starts a separate thread right away; it does not wait for the load below.
        Thread(DispatchRunnable(this, 4)).start()

        // Initialize helpers and UI
        sessionData = UserPreferences(binding.containerView.context)
        // The dialog and controller must exist before loadExpediente is called, because its
        // callbacks use both.
        progressDialog = AppHelper.createProgressDialog(this)
        controller = ExpedienteService(this, this, binding.containerView.context)

        // Load expediente data
        if (!progressDialog.isShowing) progressDialog.show()
        // The dialog is shown first and closed by whichever callback ends the load.
        controller.loadExpediente(idExp, idExpFlu)

        // Click listeners
         binding.fieldCardTwo.setOnClickListener(
            RegulationClickListener(this, 0))
        binding.fieldCardOne.setOnClickListener(
            RegulationClickListener(this, 1))
        binding.fieldCardThree.setOnClickListener(
            RegulationClickListener(this, 2))

        // Upload files adapter
        adapterFileUpload = FileListAdapter().apply {
            // The "_EDIT" mode with uploadItems configures the adapter for the record's upload
            // files.
            mode = "_EDIT"
            uploadItems = uploadFiles
            onUploadAction = CallbackDispatcher(this@PartsTablePendingRegulation, 25)
        }
        binding.inputFieldSix.setAdapter(adapterFileUpload)
        binding.inputFieldSix.setLayoutManager(LinearLayoutManager(binding.containerView.context))

        // Expediente files adapter
        adapterFileExp = FileListAdapter().apply {
            // The "_EDIT_DOWNLOAD" mode with downloadItems configures the adapter for the flow
            // files.
            mode = "_EDIT_DOWNLOAD"
            downloadItems = expedienteFiles
            onDownloadAction = CallbackHandler(this@PartsTablePendingRegulation, 29)
        }
        binding.inputFieldFive.setAdapter(adapterFileExp)
        binding.inputFieldFive.setLayoutManager(LinearLayoutManager(binding.containerView.context))
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation is sent through the back dispatcher, so it behaves the same as the Back
        // button.
        onBackPressedDispatcher.onBackPressed()
        return false
    }
        /* ======================
           DOWNLOAD FILE
           ====================== */

    override fun onStatusChanged(
        fileId: String,
        fileName: String?,
        status: String?
    ) {
        // Builds the download URL from the session's base URL plus the file id as a query
        // parameter, then stores it together with the file name.
        if (progressDialog.isShowing) progressDialog.dismiss()

        downloadUrl =
            "${sessionData.schoolUrl2}/Archivos.ashx?T=IX&ID=$fileId"
        downloadFileName = fileName

        // On API 33 (TIRAMISU) and later the download starts without a storage permission check.
        // Older versions request both permissions if either one is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            downloadPendingFile()
        } else {
            if (
                ContextCompat.checkSelfPermission(
                    binding.containerView.context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(
                    binding.containerView.context,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // When permissions must be requested, nothing is downloaded here; the stored URL
                // and name stay pending.
                permissionLauncher.launch(
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                )
            } else {
                downloadPendingFile()
            }
        }
    }
        /**
         * Descarga el archivo pendiente.
         */
    fun downloadPendingFile() {
            // Downloads whatever URL and name are stored, showing feedback on the container view.
            val launcher = DownloadLauncher(this)

            launcher.downloadFileUrlDirect(
                downloadUrl,
                downloadFileName,
                binding.containerView
            )

            // Limpiamos las variables temporales
            downloadUrl = ""
            // Resetting both fields means a repeat call with no new onStatusChanged has an empty
            // URL.
            downloadFileName = ""
    }
}
