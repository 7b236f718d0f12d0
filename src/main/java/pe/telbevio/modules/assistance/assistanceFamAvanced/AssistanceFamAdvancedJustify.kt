/*
 * Builds a screen that registers, edits or shows an attendance justification for the person named
 * by the nameChild extra, and the Intent extras and a mode string set up each screen. onCreate
 * reads the extras and takes the stored justification from TaggedDispatcher. It then sets which
 * cards and badge are visible, wires the file list and the motive spinner to their adapters, and
 * requests the motive list while the loading dialog shows. Results from the three activity
 * launchers, the motive request and the permit request come back through tagged callback objects
 * that hold this activity. Those callbacks share the lists and fields here through the plain
 * fields and the aliases near the end.
 */
package pe.telbevio.modules.assistance.assistanceFamAvanced

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.SwitchCompat
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import java.util.Locale
import app.adapter.ItemAdapter
import app.attendance2.AttendanceRepository
import app.contracts.SpeechRecognitionContract
import app.core3.BaseActivity
import app.core3.CallbackHandler
import app.core3.UserPreferences
import app.ui3.JustifyScreenBinding
import app.model2.LocalFile
import app.dispatch5.ActionRouter
import app.dispatch5.NotificationAdapter
import app.dispatch5.TaggedCallback
import app.helper.AppHelper
import app.assistance.justify.JustifyClickListener
import app.assistance.justify.JustifyRequestCallback
import app.assistance.justify.JustifyResultCallback
import app.assistance.justify.JustifyRunnable
import app.dispatch.SpinnerSelectListener
import app.network.callbacks.ApiRequests
import pe.telbevio.R
import pe.telbevio.tools.constructors.assistance.TypeMotiveAssistance
import pe.telbevio.tools.files.DownloadLauncher
import app.assistance2.PermissionsItem
import app.sort.SystemData
import app.adapter3.ItemListAdapter
import app.dispatch6.TaggedDispatcher
import app.task.LoadingDialog
import app.util4.AppUtils

class AssistanceFamAdvancedJustify : BaseActivity() {

    /**
     * Null until a motive is chosen; it is read and written through typeMotiveAssistance.
     */
    var motiveAssistance: TypeMotiveAssistance? = null
    lateinit var assistanceLoader: AttendanceRepository
    var assistanceHelper: SystemData? = null

    lateinit var binding: JustifyScreenBinding
    lateinit var pd: UserPreferences
    lateinit var loading: LoadingDialog
    lateinit var spinnerAdapter: ItemListAdapter
    lateinit var adapterFileUpload: ItemAdapter

    /**
     * Null when TaggedDispatcher held nothing under the key, or held something other than a
     * PermissionsItem.
     */
    var itemInfo: PermissionsItem? = null

    /**
     * Set together with fileName before downloadFile runs, which passes both on and then resets
     * them to "".
     */
    var fileUrl: String? = null
    var fileName: String? = null

    /**
     * spinnerAdapter is built on this same list object, so the spinner reads whatever this list
     * holds.
     */
    val spinnerItems = ArrayList<Any>()
    /**
     * A missing extra leaves these fields as "", never null.
     */
    var idAsi = ""
    var idAluCicLec = ""
    var dateStart = ""
    var dateEnd = ""
    /**
     * "_INFO" hides the header card, the footer card and the day switches, and any mode except
     * "_NEW" prefills the text field.
     */
    var editMode = ""
    /**
     * renderItems turns each entry into one switch.
     */
    val itemList = ArrayList<PermissionsItem>()
    /**
     * This list is set as the items of adapterFileUpload, so the file list view shows its
     * contents.
     */
    val fileList = ArrayList<LocalFile>()
    /**
     * While this is false, renderItems shows no switches.
     */
    var showItems = true

    /**
     * These are registered as fields so registration happens before the activity starts, as the
     * Activity Result API requires. Each launcher sends its result to a JustifyResultCallback with
     * its own tag: 0, 1 or 2.
     */
    val imagePickerLauncher = registerForActivityResult(
        SpeechRecognitionContract(0),
        JustifyResultCallback(this, 0)
    )
    val documentLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        JustifyResultCallback(this, 1)
    )
    val filePickerLauncher = registerForActivityResult(
        ActivityResultContracts.OpenDocument(),
        JustifyResultCallback(this, 2)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated first, because every later step takes its context from binding.contentRoot.
        binding = JustifyScreenBinding.inflate(layoutInflater)
        setContentView(binding.contentRoot)

        setSupportActionBar(binding.toolbarView)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        pd = UserPreferences(binding.contentRoot.context)
        loading = LoadingDialog(this).apply {
            kind = "_ANY"
        }

        assistanceLoader = AttendanceRepository(binding.contentRoot.context, pd)
        // Started only after assistanceLoader is set, and runs JustifyRunnable tag 0 off the main
        // thread.
        Thread(JustifyRunnable(this, 0)).start()

        var nameChild = getIntent().getStringExtra("nameChild")
        if (nameChild == null) {
            nameChild = ""
        }

        idAsi = getIntent().getStringExtra("idAsi") ?: ""
        idAluCicLec = getIntent().getStringExtra("idAluCicLec") ?: ""

        var dateText = getIntent().getStringExtra("dateTxt")
        if (dateText == null) {
            dateText = ""
        }

        dateStart = getIntent().getStringExtra("dateStart") ?: ""
        dateEnd = getIntent().getStringExtra("dateEnd") ?: ""
        editMode = getIntent().getStringExtra("edit") ?: ""

        // A stored value of another type becomes null through the safe cast instead of throwing.
        val storedItem = TaggedDispatcher.take("_assistance_adv_item_info")
        itemInfo = storedItem as? PermissionsItem

        // Example: edit "_INFO" hides both cards, while "_EDIT" or "_NEW" shows them.
        if (editMode == "_INFO") {
            binding.footerCard.setVisibility(View.GONE)
            binding.headerCard.setVisibility(View.GONE)
        } else {
            binding.footerCard.setVisibility(View.VISIBLE)
            binding.headerCard.setVisibility(View.VISIBLE)
        }

        // Hidden by default and shown below only in "_INFO" mode when comFin is non-empty; comFin
        // then becomes the title text.
        binding.badgeView.setVisibility(View.GONE)

        if (editMode != "_NEW") {
            val obsJus = itemInfo?.obsJus ?: ""
            binding.searchField.setText(obsJus)

            if (editMode == "_INFO") {
                val comFin = itemInfo?.comFin
                if (comFin != null && comFin.length > 0) {
                    binding.badgeView.setVisibility(View.VISIBLE)
                    var badgeText = ""
                    val comFinText = itemInfo?.comFin
                    if (comFinText != null) {
                        badgeText = comFinText
                    }
                    binding.titleText.setText(badgeText)
                }
            }
        }

        binding.subtitleText.setText(dateText ?: "")
        val titleText = "Registrar justificación - $nameChild"
        binding.loadingView.setText(titleText)

        adapterFileUpload = ItemAdapter().apply {
            state = "_NUEVO"
            items = fileList
            // Events from the file rows come back through a TaggedCallback with tag 28.
            owner = TaggedCallback(this@AssistanceFamAdvancedJustify, 28)
            loading = false
        }

        binding.recyclerList.setAdapter(adapterFileUpload)
        binding.recyclerList.setLayoutManager(LinearLayoutManager(binding.contentRoot.context))

        spinnerAdapter = ItemListAdapter(18, spinnerItems)
        binding.actionButtonView.setAdapter(spinnerAdapter)
        // Selections go to SpinnerSelectListener tag 23.
        binding.actionButtonView.setOnItemSelectedListener(SpinnerSelectListener(this, 23))

        // Called before any data request answers; when itemList is empty it only hides
        // refreshView.
        renderItems()

        // Shown before the motive request is queued, so the dialog covers the wait for its answer.
        if (!loading.isShowing) {
            loading.show()
        }

        // The answer is routed to ActionRouter tag 27 through a NotificationAdapter tagged 28. The
        // request carries the school URL, person id and token from UserPreferences.
        val motivesCallback = ApiRequests.loadMotives(
            NotificationAdapter(ActionRouter(this, 27), 28),
            pd.schoolUrl,
            pd.peopleId,
            pd.token
        )
        CallbackHandler.getInstance(binding.contentRoot.context).addRequest(motivesCallback)

        // Each clickable area gets its own JustifyClickListener tag, from 0 to 2.
        binding.listContainer.setOnClickListener(JustifyClickListener(this, 0))
        binding.headerCard.setOnClickListener(JustifyClickListener(this, 1))
        binding.footerCard.setOnClickListener(JustifyClickListener(this, 2))
    }

    fun openFilePicker() {
        // The window stops taking touches from the moment the picker is launched, so a second tap
        // cannot start another pick.
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
        filePickerLauncher.launch(arrayOf("*/*"))
    }

    fun downloadFile() {
        DownloadLauncher(this).downloadFileUrlDirect(
            fileUrl,
            fileName,
            binding.contentRoot
        )
        // Cleared after the call so the same values are not passed a second time.
        fileUrl = ""
        fileName = ""
    }

    fun loadAssistanceData() {
        if (!loading.isShowing) {
            loading.show()
        }

        // A new repository is built here instead of reusing assistanceLoader. The permit for idAsi
        // is answered through JustifyRequestCallback tag 1.
        AttendanceRepository(
            binding.contentRoot.context,
            pd
        ).loadPermit(idAsi, JustifyRequestCallback(this, 1))
    }

    fun renderItems() {
        // Example: with three items, mode "_EDIT" and showItems true, refreshView appears and
        // three switches are added. With an empty list or mode "_INFO", refreshView is hidden and
        // nothing is added.
        if (itemList.isEmpty() || editMode == "_INFO" || !showItems) {
            binding.refreshView.setVisibility(View.GONE)
            return
        }

        binding.refreshView.setVisibility(View.VISIBLE)

        for (item in itemList) {
            val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val switch = SwitchCompat(binding.contentRoot.context, null).apply {
                setTextColor(
                    AppUtils.resolveViewColor(
                        binding.contentRoot,
                        R.attr.c10_gray
                    )
                )
                setTextSize(14.0f)
                // fecAsi is parsed with the US locale and shown with the full weekday and month
                // names in Spanish (Peru).
                setText(
                    AppHelper.reformatDate(
                        item.fecAsi,
                        Locale.US,
                        "yyyyy-MM-dd'T'HH:mm:ss",
                        Locale("es", "PE"),
                        "EEEE, dd 'de' MMMM yyyy"
                    )
                )
                // The tag holds the day's idAsi, so a switch can be traced back to its item.
                tag = item.idAsi
            }
            binding.emptyStateView.addView(switch, params)
        }
    }

    // The motive list callback, the spinner listener and the send button read these fields under
    // other names.
    /** The motives shown in the spinner (spinnerItems). */
    val motives: ArrayList<Any> get() = spinnerItems
    /** The screen mode: "_NEW", "_EDIT" or "_INFO" (editMode). */
    val mode: String get() = editMode
    /** The justification being edited or shown (itemInfo). */
    val justification: PermissionsItem? get() = itemInfo
    val b: JustifyScreenBinding get() = binding
    val adapterMotive: ItemListAdapter get() = spinnerAdapter
    /** The requests of this screen (assistanceLoader). */
    val controller: AttendanceRepository get() = assistanceLoader
    /** First and last day of the range the justified days are listed for (dateStart, dateEnd). */
    val fecIni: String get() = dateStart
    val fecFin: String get() = dateEnd
    /** This device's name and id, sent with the justification (assistanceHelper). */
    val systemData: SystemData get() = assistanceHelper!!
    /** The motive chosen in the spinner (motiveAssistance). */
    var typeMotiveAssistance: TypeMotiveAssistance?
        get() = motiveAssistance
        set(value) { motiveAssistance = value }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation is sent through the back dispatcher, so it behaves the same as the back
        // button.
        onBackPressedDispatcher.onBackPressed()
        return false
    }

    companion object {
        const val DEFAULT_SELECTION = 0
    }
}
