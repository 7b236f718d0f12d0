/*
 * Builds the screen where the user fills in a new parts-desk expedient, attaches files and sees
 * what the chosen procedure requires. onCreate wires the layout, the attachment list (backed by
 * arrFiles), the procedure spinner and an ExpedienteService that points back to this activity. It
 * also starts a background load task, posts a second task to the UI thread and hands the five
 * cards to ExpedientClickListener. Picked files are appended to arrFiles and shown in the list.
 * Procedure details arrive through showProcedureDetail, and save results arrive through onSuccess
 * and onFailure, which share progressDialog. Downloads go through url and file, which
 * downloadFile(id, name) stores and the no-argument downloadFile uses and then clears.
 */
package pe.telbevio.modules.partsTable

import app.auth.MultiCallback
import app.adapter3.ItemListAdapter
import app.callbacks.BarcodeSink
import app.core3.ApiClient
import app.core3.BaseActivity
import app.core3.UserPreferences
import app.dispatch.SpinnerSelectListener
import app.helper.AppHelper
import app.library.MultiViewAdapter
import app.model2.Attribute2
import app.model2.FileInfoFile
import app.model2.Procedure
import app.model2.ProcedureDetails
import app.model2.StudentCourse
import app.sort.SystemData
import app.ui.ActionDispatcher
import app.ui3.ExpedientBinding
import adapters2.ExpedienteService
import adapters2.ExpedientClickListener
import adapters2.FileListAdapter
import adapters2.LoadCallback
import adapters2.PartsTableCallback
import adapters2.PartsResultCallback
import adapters2.PartsTableLoadTask
import adapters2.ResponseMapper
import android.Manifest
import android.app.ProgressDialog
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import pe.telbevio.R
import pe.telbevio.modules.http.header.KinshipHeader
import pe.telbevio.tools.files.DownloadLauncher

/**
 * Implements LoadCallback, so the load and save helpers report back through onSuccess and
 * onFailure.
 */
class PartsTableExpedientEdit : BaseActivity(), LoadCallback {
    lateinit var binding: ExpedientBinding
    /**
     * ItemListAdapter keeps this same list instance, so the procedure spinner must be updated by
     * changing this list in place rather than by assigning a new one.
     */
    lateinit var dataProcedure:ArrayList<Any>
    lateinit var adapterProcedure:ItemListAdapter
    var selectProcedure:Procedure? = null
    var selectStudent: StudentCourse? = null
    var selectStudentAtr: Attribute2? = null
    lateinit var servicePartTable: ExpedienteService
    private var title: String? = null
    lateinit var progressDialog: ProgressDialog
    /**
     * Default category code sent with requests. setFormKinshipPartTable writes the same literal
     * back before each kinship request.
     */
    var codCat = "fL0VAJ1Zb4M000"
    lateinit var session: UserPreferences
    var expedientDetail:ProcedureDetails? = null
    var systemData:SystemData? = null
    /**
     * Download URL waiting to be fetched. downloadFile(id, name) sets it, and the no-argument
     * downloadFile reads it and resets it to empty, so a permission result that arrives later
     * still finds it set.
     */
    var url:String = ""
    var file:String = ""
    // ✅ Lista para los archivos adjuntos
    val requirements = ArrayList<Any>()
    /**
     * Attachments the user has picked. fileAdapter shows this same list, and its size plus one
     * gives the next attachment's sequence number.
     */
    val arrFiles = ArrayList<FileInfoFile>()
    lateinit var fileAdapter: FileListAdapter

    // The names the parts-desk helpers (adapters2, SpinnerSelectListener) give the members above.
    val b: ExpedientBinding get() = binding
    val mProgress: ProgressDialog get() = progressDialog
    val controller: ExpedienteService get() = servicePartTable
    /**
     * Each `by this::x` alias reads and writes the aliased property itself, so procedureRequest
     * and requestSelected both change selectProcedure, and defaultCode changes codCat.
     */
    var procedureRequest: Procedure? by this::selectProcedure
    var requestSelected: Procedure? by this::selectProcedure
    var studentCycle: StudentCourse? by this::selectStudent
    var studentProcedure: Attribute2? by this::selectStudentAtr
    var defaultCode: String by this::codCat
    var pendingTitle: String? by this::title
    val fileItems: ArrayList<FileInfoFile> get() = arrFiles
    val requirementItems: ArrayList<Any> get() = requirements
    val adapterFileUpload: FileListAdapter get() = fileAdapter
    /**
     * contentLauncher is registered in a property initializer, so this getter can be read safely
     * after construction.
     */
    val imagePickerLauncher get() = contentLauncher
    val downloadUrl: String get() = url
    /**
     * Uses whatever url and file are currently stored. If nothing is pending, it passes empty
     * strings.
     */
    fun downloadPendingFile() = downloadFile()
    fun clearFields() = clearForm(this)
    fun loadKinship() = setFormKinshipPartTable(this)
    fun showDetail(details: ProcedureDetails?) = showProcedureDetail(details)
    fun showError(tag: String, error: Throwable) = requests(tag, error)
    fun downloadArchive(id: String, fileName: String) = downloadFile(id, fileName)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ExpedientBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }
        binding.titleText.text = "Nuevo expediente"
        AppHelper.loadSchoolIcon(binding.schoolIcon, this)
        // Runs the initial load task (type LOAD_TASK_INIT) on a new thread, away from the UI
        // thread.
        val thread = Thread(PartsTableLoadTask(this, LOAD_TASK_INIT))
        thread.start()
        session = UserPreferences(binding.root.context)
        progressDialog = AppHelper.createProgressDialog(this)
        fileAdapter = FileListAdapter()
        fileAdapter.apply {
            // ActionDispatcher with code 28 receives the attachment list's item actions.
            val listener = ActionDispatcher(this@PartsTableExpedientEdit,28)
            // The file adapter works in "_NUEVO" mode. Its item list is arrFiles itself, so the
            // pick callbacks only need to add to arrFiles and call notifyDataSetChanged.
            mode = "_NUEVO"
            newItems = arrFiles
            newListener = listener
        }
        binding.fileRecycler.apply {
            adapter = fileAdapter
            layoutManager = LinearLayoutManager(binding.root.context)
        }
        dataProcedure = ArrayList()
        adapterProcedure = ItemListAdapter(5, dataProcedure)
        binding.procedureSpinner.adapter = adapterProcedure
        // SpinnerSelectListener with code 7 handles procedure selection for this activity.
        binding.procedureSpinner.onItemSelectedListener = SpinnerSelectListener(this, 7)
        val appContext = binding.root.context
        // The service keeps back references to this activity in two roles, plus the root view's
        // context. setFormKinshipPartTable later reads that context.
        servicePartTable = ExpedienteService().apply {
            partsTable = this@PartsTableExpedientEdit
            secondaryService = this@PartsTableExpedientEdit
            context = appContext
        }
        // View.post queues task type 1 on the UI thread, so it runs only after onCreate has
        // finished setting up every field.
        binding.contentLayout.post(PartsTableLoadTask(this, 1))
        // Each card gets its own ExpedientClickListener index. The index follows the order of
        // these calls, not the card number: card2 gets 0, card4 gets 1, card1 gets 2, card3 gets 3
        // and card5 gets 4.
        binding.card2.setOnClickListener(ExpedientClickListener(this, 0))
        binding.card4.setOnClickListener(ExpedientClickListener(this, 1))
        binding.card1.setOnClickListener(ExpedientClickListener(this, 2))
        binding.card3.setOnClickListener(ExpedientClickListener(this, 3))
        binding.card5.setOnClickListener(ExpedientClickListener(this, 4))
    }

    /**
     * Activity result launchers must be registered before the activity is started, and registering
     * them as property initializers meets that rule.
     */
    val contentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PartsResultCallback(this, 0))

    // ✅ Resultado de solicitud de permisos
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), PartsResultCallback(this, 2))

    // ✅ Resultado de selector de archivos (cualquier tipo)
    val documentLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument(), PartsResultCallback(this, 3))

    /**
     * Handles one kind of result, chosen by type. 0 takes a file path as a String, 2 takes a
     * permission outcome as a Boolean, and any other value takes a picked document Uri. Results of
     * any other kind are ignored.
     */
    class CallbackResponse(private val activity: PartsTableExpedientEdit, private val type:Int) : ActivityResultCallback<Any?> {
        override fun onActivityResult(it: Any?) {
            when (type) {
                0 -> {
                    if(it!=null && it is String){
                        // The sequence number comes from the current count. With two attachments
                        // already listed, the new one gets "3". The display name is the text after
                        // the last "/", so ".../docs/report.pdf" becomes "report.pdf".
                        val nextFlag = (activity.arrFiles.size+1).toString()
                        val files = FileInfoFile(null, nextFlag, it.substringAfterLast("/"), null, null, it, null, null, null, null, null, null, null, null, null,)
                        activity.arrFiles.add(files)
                        activity.fileAdapter.notifyDataSetChanged()
                    }
                }
                2 -> {
                    if(it is Boolean){
                        if(it){
                            // When permission is granted on API levels below 33, the download
                            // starts at once. On 33 and above, both storage permissions are
                            // checked again first, and the download starts only if both are held.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                                activity.downloadFile()
                            } else {
                                if (androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                                    if (androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                                        activity.downloadFile()
                                    }
                                }
                            }
                        }
                    }
                }
                else -> {
                    if(it!=null && it is Uri){
                        // Numbered and named the same way as case 0, but taken from the Uri's
                        // string form, which also becomes the stored path.
                        val nextFlag = (activity.arrFiles.size+1).toString()
                        val files = FileInfoFile(null, nextFlag, it.toString().substringAfterLast("/"), null, null, it.toString(), null, null, null, null, null, null, null, null, null,)
                        activity.arrFiles.add(files)
                        activity.fileAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * ✅ Abre el selector de archivos del sistema (cualquier tipo)
     */
    fun openFilePicker() {
        // Bloquea los toques mientras se abre el selector de archivos
        val ta = window
        // Makes the window ignore touches before the document picker opens.
        ta?.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        val mimeTypes = arrayOf("*/*")
        documentLauncher.launch(mimeTypes)
    }

    fun downloadFile(){
        val launch = DownloadLauncher(this)
        // Hands the stored URL and name to DownloadLauncher, with the root view as the anchor.
        // Both values are then cleared, so a later permission result cannot start the same
        // download again.
        launch.downloadFileUrlDirect(url, file,binding.root)
        url = ""
        file = ""
    }
    override fun onSuccess() {
        // Dismisses the dialog only if it is showing, then confirms the save and leaves the screen
        // through the back dispatcher.
        if (progressDialog.isShowing) progressDialog.dismiss()
        Toast.makeText(binding.root.context, "Se guardó correctamente.", Toast.LENGTH_SHORT).show()
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onFailure(error: Throwable) {
        if (progressDialog.isShowing) progressDialog.dismiss()
        // A null or empty error message dismisses the dialog and shows nothing else.
        val msg = error.message ?: ""
        if (msg.isNotEmpty()) {
            showErrorSnackbar(binding.contentLayout, msg)
        }
    }
    /**
     * Reports errors through the showError alias. It dismisses the dialog and shows the message in
     * the same way onFailure does.
     */
    fun requests(REQ:String, error: Throwable) {
        if (progressDialog.isShowing) progressDialog.dismiss()
        val msg = error.message ?: ""
        if (msg.isNotEmpty()) {
            showErrorSnackbar(binding.contentLayout,msg)
        }
    }
    override fun onSupportNavigateUp(): Boolean {
        // Sends Up through the back dispatcher, so any registered back callbacks run just as they
        // do for the system Back action.
        onBackPressedDispatcher.onBackPressed()
        return false
    }

    /**
     * Stores the details and dismisses the progress dialog. A null value hides the whole
     * observation section. Otherwise each sub-section (observation text, requirements, procedure
     * files and required files) is shown only when its data is present and not empty.
     */
    fun showProcedureDetail(expediente: ProcedureDetails?) {
        expedientDetail = expediente
        if(progressDialog.isShowing) progressDialog.dismiss()
        if(expedientDetail==null){
            binding.obsSection.visibility = View.GONE
        } else {
            binding.obsSection.visibility = View.VISIBLE
            val msg = expedientDetail!!.obs ?: ""
            if (msg.isNotEmpty()) {
                binding.obsLabel.visibility = View.VISIBLE
                val color = AppHelper.resolveThemeColor(this, R.attr.colorPrimary)
                // Newlines become "</br>" so they show as line breaks in the WebView. For example,
                // "a\nb" becomes "a</br>b".
                val observacion = (expedientDetail!!.obs ?: "").replace("\n","</br>")
                // Puts the theme's primary color into the container's CSS and places the
                // observation markup inside the video-container div, where styles keep images,
                // tables and iframes within the screen width.
                val htmlData = """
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
                     overflow-y: hidden; color: $color;}
                     .video-container p { color:$color; }
                    .video-container iframe {position: relative; top:0; left:0; right:0; width: 100% !important; } 
                </style>
                </head>
                <body>
                   <div class="video-container">
                     $observacion
                  </div>
                </body>
                </html>
            """
                with(binding.obsWebView) {
                    settings.javaScriptEnabled = true
                    settings.loadsImagesAutomatically = true
                    settings.javaScriptCanOpenWindowsAutomatically = true
                    scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
                    isHorizontalScrollBarEnabled = true
                    settings.allowFileAccess = true
                    settings.defaultTextEncodingName = "utf-8"
                    // A null base URL loads the markup as self-contained HTML, so it has no site
                    // origin.
                    loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null)
                    setBackgroundColor(binding.root.context.getColor(android.R.color.transparent))
                }
            } else {
                binding.obsLabel.visibility = View.GONE
            }
            if(expedientDetail!!.requirements==null || expedientDetail!!.requirements!!.isEmpty()){
                binding.requirementsSection.visibility = View.GONE
            } else {
                binding.requirementsSection.visibility = View.VISIBLE
                val arr = expedientDetail!!.requirements ?: arrayListOf()
                // Builds a new MultiViewAdapter over the requirements on every call, with
                // BarcodeSink code 29 and view code 23.
                val adapter = MultiViewAdapter(arr, BarcodeSink(this, 29),23)
                binding.requirementsRecycler.apply {
                    this.adapter = adapter
                    layoutManager = LinearLayoutManager(binding.root.context)
                }
            }
            if(expedientDetail!!.filesTram==null || expedientDetail!!.filesTram!!.isEmpty()){
                binding.tramSection.visibility = View.GONE
            } else {
                binding.tramSection.visibility = View.VISIBLE
                // Uses its own FileListAdapter over filesTram, separate from the attachment list,
                // with MultiCallback code 27 as its listener.
                val additionalFiles = FileListAdapter()
                val arr = expedientDetail!!.filesTram ?: arrayListOf()
                with(additionalFiles){
                    mode = "_NUEVO"
                    newItems = arr
                    newListener = MultiCallback(this@PartsTableExpedientEdit, 27)
                }
                binding.tramRecycler.apply {
                    adapter = additionalFiles
                    layoutManager = LinearLayoutManager(binding.root.context)
                }
            }
            if(expedientDetail!!.reqFiles==null || expedientDetail!!.reqFiles!!.isEmpty()){
                binding.reqFilesSection.visibility = View.GONE
            } else {
                binding.reqFilesSection.visibility = View.VISIBLE
                // Turns each required file into a "* " paragraph. Two items "DNI" and "Foto" give
                // "<p>* DNI</p><p>* Foto</p>", and a null req gives "<p>* </p>".
                val builder = StringBuilder()
                val arr = expedientDetail!!.reqFiles ?: arrayListOf()
                for (item in arr) {
                    builder.append("<p>* ")
                    builder.append(item.req ?: "")
                    builder.append("</p>")
                }
                val color = AppHelper.resolveThemeColor(this, R.attr.colorPrimary)
                val observacion = builder.toString().replace("\n","</br>")
                val htmlData = """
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
                     overflow-y: hidden; color: $color;}
                     .video-container p { color:$color; }
                    .video-container iframe {position: relative; top:0; left:0; right:0; width: 100% !important; } 
                </style>
                </head>
                <body>
                   <div class="video-container">
                     $observacion
                  </div>
                </body>
                </html>
            """
                // Uses the same WebView settings and template as the observation block, so both
                // render alike.
                with(binding.reqFilesWebView) {
                    settings.javaScriptEnabled = true
                    settings.loadsImagesAutomatically = true
                    settings.javaScriptCanOpenWindowsAutomatically = true
                    scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
                    isHorizontalScrollBarEnabled = true
                    settings.allowFileAccess = true
                    settings.defaultTextEncodingName = "utf-8"
                    loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null)
                    setBackgroundColor(binding.root.context.getColor(android.R.color.transparent))
                }
            }
        }

    }

    /**
     * Stores the target first, so a permission result handled later can still reach it. For
     * example, id "15" gives schoolUrl2 + "/Archivos.ashx?T=IX&ID=15". On API 33 and above the
     * download starts at once. Below 33 it starts only when both storage permissions are held, and
     * otherwise both are requested.
     */
    fun downloadFile(id:String, fileInfo:String){
        if(progressDialog.isShowing) progressDialog.dismiss()
        url = session.schoolUrl2 + "/Archivos.ashx?T=IX&ID=" + id
        file = fileInfo
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            downloadFile()
        } else {
            if (androidx.core.content.ContextCompat.checkSelfPermission(binding.root.context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                if (androidx.core.content.ContextCompat.checkSelfPermission(binding.root.context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                    downloadFile()
                }
                else {
                    permissionLauncher.launch(arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                    ))
                }
            }
            else {
                // Requests the same pair of permissions as the other missing-permission branch.
                val permissions = arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
                permissionLauncher.launch(permissions)
            }
        }
    }
    companion object {
        /**
         * Task type the activity passes to PartsTableLoadTask for the initial background load.
         */
        const val LOAD_TASK_INIT = 0

        @JvmStatic
        fun clearForm(ta: PartsTableExpedientEdit) {
            ta.binding.numberField.setText("")
            ta.binding.observationField.setText("")
            ta.binding.descriptionField.setText("")
            ta.binding.dateField.setText("")
        }
        @JvmStatic
        fun setFormKinshipPartTable(ta: PartsTableExpedientEdit) {
            // Shows the dialog only if it is not already showing, so repeated calls do not stack
            // dialogs.
            if (!ta.progressDialog.isShowing) ta.progressDialog.show()
            ta.codCat = "fL0VAJ1Zb4M000"
            val prefs = UserPreferences(ta.servicePartTable.context)
            // The header combines the stored school year, person id and token with the current
            // selections. A missing student or attribute selection is sent as an empty string.
            val header = KinshipHeader(prefs.schoolYear,ta.selectStudentAtr?.nomAtrInt?:"", ta.selectStudent?.idAluCicLec?:"",prefs.idPerEnc, prefs.token)
            val url = prefs.schoolUrl + "/MesaDePartes/MesaDePartes/Obtener_Parentesco"
            // The request runs on the Rx io scheduler. Each response is unwrapped through
            // ResponseMapper.UNWRAP_RESULT, and the result is delivered on the main thread to
            // PartsTableCallback with code 1.
            ApiClient.getNotificationService(ta.servicePartTable.context).getKinship(url,header).concatMap(
                ResponseMapper.UNWRAP_RESULT).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(PartsTableCallback(ta.servicePartTable,1))
        }
    }
}
