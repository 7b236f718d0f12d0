/*
 * Builds the form for creating or editing an attendance permission. onCreate binds the views and
 * wires the spinners, the attachment list and the form cards to listener objects that each get
 * this activity plus a numeric index, so those objects read and write the public fields here. It
 * then shows a loading dialog and queues a request for attendance motives. The lateinit fields b,
 * pd, tools and the adapters are only set in onCreate, so fetchPermission and downloadSelectedFile
 * must not run before it.
 */
package pe.telbevio.modules.assistance.assistanceFamAvanced

import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ItemAdapter
import app.adapter3.ItemListAdapter
import app.assistance.justify.ActivityResultHandler
import app.assistance.justify.DelayedAction
import app.assistance.justify.PermissionAddClickListener
import app.assistance.justify.PermissionTypeSpinnerListener
import app.assistance.justify.RequestObserver
import app.assistance2.AssistanceTypePermissionItem
import app.attendance2.AttendanceRepository
import app.callback2.ActionDispatcher
import app.callback2.TaggedCallback
import app.camera.EventStore
import app.camera.TaskHandler
import app.contracts.SpeechRecognitionContract
import app.core3.BaseActivity
import app.core3.CallbackHandler
import app.core3.UserPreferences
import app.dispatch6.TaggedDispatcher
import app.network.callbacks.ApiRequests
import app.sort.SystemData
import app.task.LoadingDialog
import app.ui3.PermissionFormBinding
import pe.telbevio.tools.constructors.assistance.TypeMotiveAssistance
import pe.telbevio.tools.files.DownloadLauncher
import java.util.Calendar

class PermissionAddActivity : BaseActivity() {

    // Enlaces a vistas y utilidades
    lateinit var b: PermissionFormBinding
    lateinit var pd: UserPreferences
    lateinit var tools: EventStore
    lateinit var dataFileUpload: ArrayList<Any>
    lateinit var adapterFileUpload: ItemAdapter
    lateinit var loading: LoadingDialog
    var extraHelper: SystemData? = null

    // Fecha general
    var calendar: Calendar = Calendar.getInstance()
    /**
     * Unlike the date fields below, these four start as null until a value is assigned.
     */
    var fromDate: Calendar? = null
    var toDate: Calendar? = null
    var dueDate: Calendar? = null
    var issueDate: Calendar? = null
    var startDate: Calendar = Calendar.getInstance()
    var endDate: Calendar = Calendar.getInstance()
    var pickedDate: Calendar = Calendar.getInstance()

    val selectedFiles = ArrayList<Any>()

    var reference: String = ""
    var notes: String = ""
    var asiId: String = ""
    var fileUrl: String = ""
    var fileName: String = ""
    var mainHelper: AssistanceTypePermissionItem? = null
    var motiveAssistance: TypeMotiveAssistance? = null
    lateinit var dataType: ArrayList<Any>
    lateinit var dataMotive: ArrayList<Any>

    /** The attendance types and justification motives loaded with the form (app.children.ScreenCallback). */
    val assistanceTypes = ArrayList<Any?>()
    val assistanceMotives = ArrayList<Any?>()
    lateinit var aluCicLecId: String
    lateinit var adapterType: ItemListAdapter
    lateinit var adapterMotive: ItemListAdapter

    // The permission-form helpers read these fields under other names.
    val binding: PermissionFormBinding get() = b
    /**
     * The getter uses !!, so reading systemData before anything assigns extraHelper throws a
     * NullPointerException.
     */
    var systemData: SystemData
        get() = extraHelper!!
        set(value) { extraHelper = value }
    val typeAdapter: ItemListAdapter get() = adapterType
    val motiveAdapter: ItemListAdapter get() = adapterMotive
    /** The permission's IdAsiPer (loaded into notes), sent with a saved or deleted permission. */
    var aluId: String
        get() = notes
        set(value) { notes = value }


    // ========== LANZADORES DE RESULTADO ==========

    val requestLauncher = registerForActivityResult(
        SpeechRecognitionContract(0), ActivityResultHandler(this, 1)
    )

    /**
     * All three launchers are registered in property initializers, which run at construction.
     * registerForActivityResult requires that, because it must be called before the activity
     * reaches STARTED. Each launcher shares ActivityResultHandler and is told apart by its index:
     * 1, 2 or 3.
     */
    val captureLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(), ActivityResultHandler(this, 2)
    )

    /**
     * OpenDocument takes an array of MIME types and returns the chosen document's Uri, or null if
     * the picker is cancelled.
     */
    val filePickerLauncher =
        registerForActivityResult(ActivityResultContracts.OpenDocument(), ActivityResultHandler(this, 3))

    companion object {

        // Builds the repository from tools, so it only works after onCreate has filled
        // tools.secondary with a Context and tools.primary with the UserPreferences. The loaded
        // permit for asiId is delivered to RequestObserver with index 0.
        fun fetchPermission(activity: PermissionAddActivity) {
            val repository = AttendanceRepository(
                activity.tools.secondary as Context, activity.tools.primary as UserPreferences
            )
            repository.loadPermit(
                activity.asiId, RequestObserver(activity, 0)
            )
        }
    }

    fun openFilePicker() {
        // Bloquea los toques mientras se abre el selector de archivos
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )

        filePickerLauncher.launch(arrayOf("*/*"))
    }

    fun downloadSelectedFile() {
        // Precondition: fileUrl and fileName must already be set; b.containerView is passed as the
        // view the helper works against.
        val downloadLauncher = DownloadLauncher(this)
        downloadLauncher.downloadFileUrlDirect(fileUrl, fileName, b.containerView)

        // Both values are cleared after each call, so calling again without setting them does not
        // repeat the same download.
        fileUrl = ""
        fileName = ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        b = PermissionFormBinding.inflate(layoutInflater)
        setContentView(b.root)
        setSupportActionBar(b.formToolbar)

        supportActionBar?.let { actionBar ->
            actionBar.setDisplayHomeAsUpEnabled(true)
        }

        pd = UserPreferences(b.containerView.context)
        loading = LoadingDialog(this)

        // DelayedAction runs on its own thread, concurrently with the rest of onCreate.
        val kluster = DelayedAction(this, 0)
        val init = Thread(kluster)
        init.start()

        // Missing extras become "", so with no idAsi the title reads "Nuevo permiso"; any
        // non-empty id gives "Editar permiso".
        aluCicLecId = intent.getStringExtra("idAluCicLec") ?: ""
        asiId = intent.getStringExtra("idAsi") ?: ""
        b.inputFieldOne.text = if (asiId.isEmpty()) "Nuevo permiso" else "Editar permiso"

        dataFileUpload = ArrayList<Any>()
        dataType = ArrayList<Any>()
        dataMotive = ArrayList<Any>()

        // The adapters wrap the same lists held in dataMotive and dataType, so filling those lists
        // later is what fills the spinners.
        adapterMotive = ItemListAdapter(
            20, dataMotive
        )

        adapterType = ItemListAdapter(
            20, dataType
        )

        // This dispatcher is set as the owner of the attachment adapter below.
        val modulePermissionAdd = TaggedDispatcher(
            this, 20
        )

        adapterFileUpload = ItemAdapter()
        adapterFileUpload.state = "_NUEVO"
        adapterFileUpload.items = dataFileUpload
        adapterFileUpload.owner = modulePermissionAdd
        adapterFileUpload.loading = true

        b.inputFieldEight.setAdapter(adapterFileUpload)

        val layoutManager = LinearLayoutManager(b.containerView.context)
        b.inputFieldEight.setLayoutManager(layoutManager)

        b.secondarySpinner.setAdapter(adapterType)
        b.primarySpinner.setAdapter(adapterMotive)

        val typeSpinnerActivity = PermissionTypeSpinnerListener(
            this, 0
        )

        // Index 0 listens on primarySpinner, which shows adapterMotive. Index 1 listens on
        // secondarySpinner, which shows adapterType.
        b.primarySpinner.onItemSelectedListener = typeSpinnerActivity

        val typeSpinnerListener = PermissionTypeSpinnerListener(
            this, 1
        )

        b.secondarySpinner.onItemSelectedListener = typeSpinnerListener

        // Se configuran las herramientas para las peticiones
        val eventStore = EventStore()
        eventStore.primary = pd
        eventStore.secondary = b.containerView.context
        tools = eventStore

        // The check avoids calling show on a dialog that is already visible.
        if (!loading.isShowing) {
            // Aparece el diálogo de carga
            loading.show()
        }

        val callback = TaggedCallback(this, 28)
        val handler = TaskHandler(
            7, tools, callback
        )
        // The motive response goes to this dispatcher (tag 27). It wraps a TaskHandler (7) that
        // holds tools and a TaggedCallback (28) pointing back at this activity.
        val dispatcher = ActionDispatcher(handler, 27)

        val preferences = tools.primary as UserPreferences

        val request = ApiRequests.requestAttendanceMotives(
            dispatcher, preferences.schoolUrl, preferences.peopleId, preferences.token
        )

        // The request is queued on the CallbackHandler instance obtained from the stored context
        // rather than run here.
        CallbackHandler.getInstance(tools.secondary as Context).addRequest(request)

        // Acciones de las tarjetas del formulario
        b.inputFieldFive.setOnClickListener(
            PermissionAddClickListener(
                this, 3
            )
        )
        // Every card uses PermissionAddClickListener, and only the index from 0 to 7 differs;
        // inputFieldFive above takes 3.
        b.inputFieldTwo.setOnClickListener(
            PermissionAddClickListener(
                this, 4
            )
        )
        b.fieldCardThree.setOnClickListener(
            PermissionAddClickListener(
                this, 5
            )
        )
        b.inputFieldFour.setOnClickListener(
            PermissionAddClickListener(
                this, 6
            )
        )

        b.inputFieldThree.setOnClickListener(
            PermissionAddClickListener(
                this, 7
            )
        )

        b.inputFieldSix.setOnClickListener(
            PermissionAddClickListener(
                this, 0
            )
        )

        b.fieldCardOne.setOnClickListener(
            PermissionAddClickListener(
                this, 1
            )
        )

        b.fieldCardTwo.setOnClickListener(
            PermissionAddClickListener(
                this, 2
            )
        )
    }

    override fun onSupportNavigateUp(): Boolean {
        // Going through the dispatcher lets any registered back callbacks handle navigation before
        // the default finish.
        onBackPressedDispatcher.onBackPressed()
        return false
    }
}
