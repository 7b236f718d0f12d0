/*
 * Runs the screen for registering a section's attendance by hand. onCreate builds the view
 * binding, reads the section, type and code from the intent, and attaches an adapter that shares
 * the items list. It shows a loading dialog and queues a request for attendance types, keeping the
 * EventListLoader in controller. The loaded types and motives come back through onResult into
 * onDataLoaded, which copies them and then starts the next load. loadAttendance reads controller,
 * so it only works once onCreate has run. onError and dismissLoadingAndFinish both close the
 * loading dialog first.
 */
package pe.telbevio.modules.assistance.registerAssistance.manual

import app.core3.showSnackbar
import consumers.ErrorConsumer
import app.assistance2.AssistanceRecord
import app.adapters.EventListLoader
import app.adapters.FragmentState
import app.adapters.ManualAssistanceCallbacks
import app.adapters.ManualAssistanceClickListener
import app.adapters.RegisterAssistanceAdapter
import app.adapters.RegisterAssistanceCallback
import bindings.ActivityManualBinding
import consumers.ResultConsumer
import app.contracts.SpeechRecognitionContract
import app.core3.ApiClient
import app.core3.BaseActivity
import app.core3.CallbackHandler
import app.core3.UserPreferences
import app.dispatch3.CallbackDispatcher
import app.dispatch3.MultiTypeDispatcher
import reactive.disposable.DisposableContainer
import app.helper.AppHelper
import listeners.FileChangeListener
import loaders.DataLoader
import app.network.callbacks.ApiRequests
import app.network.callbacks.ResponseMapper
import app.rx.CallbackObserver
import pe.telbevio.modules.http.header.AssistanceListHeader
import schedulers.SchedulerProvider
import app.sort.SystemData
import app.attendance.TaskRunnable
import urls.UrlBuilder
import views.ViewFinder
import android.app.ProgressDialog
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.todkars.shimmer.ShimmerRecyclerView
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class RegisterAssistanceManual : BaseActivity(), FileChangeListener {
    /**
     * Filled from the "code" intent extra; it is empty when the extra is absent.
     */
    lateinit var attendanceCode: String
    /**
     * Milliseconds passed to Date; onCreate sets it once from UrlBuilder.currentTime() and uses it
     * for the date label.
     */
    var selectedDate: Long = 0
    /**
     * This is the same list object handed to the adapter, so edits show up after a notify call.
     */
    lateinit var items: ArrayList<AssistanceRecord>
    lateinit var selectedItems: ArrayList<AssistanceRecord>
    lateinit var binding: ActivityManualBinding
    lateinit var adapter: RegisterAssistanceAdapter
    lateinit var session: UserPreferences
    lateinit var controller: EventListLoader
    lateinit var sectionId: String
    /**
     * Mirror of the adapter's types list, refilled together with it in onDataLoaded.
     */
    lateinit var types: ArrayList<Any>
    lateinit var type: String
    lateinit var typeMotives: ArrayList<Any>
    val pendingItems = ArrayList<java.util.Calendar>()
    /**
     * Built in the property initializer, during construction, so the launcher is registered before
     * the activity starts, as registerForActivityResult requires; results go to
     * ManualAssistanceCallbacks.
     */
    val resultLauncher = registerForActivityResult(
        SpeechRecognitionContract(0),
        ManualAssistanceCallbacks(this)
    )
    lateinit var loadingDialog: ProgressDialog
    lateinit var systemData: SystemData

    // Names the attendance-register helpers use for the fields above.
    val preferences: UserPreferences get() = session
    val loading: ProgressDialog get() = loadingDialog
    val dataSys: SystemData get() = systemData
    /**
     * The only alias with a setter; writing it replaces systemData itself.
     */
    var deviceInfo: SystemData
        get() = systemData
        set(value) { systemData = value }
    val idSec: String get() = sectionId
    val code: String get() = attendanceCode
    @Suppress("UNCHECKED_CAST")
    val list: ArrayList<AssistanceRecord> get() = items
    /** Copies of the records as loaded (selectedItems), to tell which rows the user changed. */
    val listTmpDef: ArrayList<AssistanceRecord> get() = selectedItems

    /**
     * A null result or extra fails the non-null assertion before onDataLoaded runs.
     */
    override fun onResult(result: Any?, extra: Any?) = onDataLoaded(result!!, extra!!)

    /**
     * The first argument is copied as the types list and the second as the motives, whatever the
     * parameter names say. Each list is cleared before addAll, so a repeated call replaces the
     * contents rather than appending to them.
     */
    fun onDataLoaded(attendees: Any, totalStudents: Any) {
        val newTypes = attendees as ArrayList<Any>
        val newMotives = totalStudents as ArrayList<Any>
        if (loadingDialog.isShowing) loadingDialog.dismiss()
        val adapterTypes = adapter.types as ArrayList<Any>
        adapterTypes.clear()
        adapterTypes.addAll(newTypes)
        val adapterMotives = adapter.typeMotives as ArrayList<Any>
        adapterMotives.clear()
        adapterMotives.addAll(newMotives)
        // One refresh, made after both adapter lists are replaced.
        adapter.notifyDataSetChanged()
        // The activity keeps its own copies in step with the adapter's lists.
        types.clear()
        typeMotives.clear()
        types.addAll(newTypes)
        typeMotives.addAll(newMotives)
        val preferences = session
        val context = (binding.root as RelativeLayout).context
        // Chains the next load; the tag 1 sets this callback apart from the tag 0 that
        // loadAttendance uses.
        DataLoader(context, preferences).load(RegisterAssistanceCallback(this, 1))
    }

    /**
     * Lists attendance for a section on a given day. The call runs on the io scheduler and its
     * results are delivered on the main thread. Results and errors reach
     * RegisterAssistanceCallback tag 0 through the two consumers.
     */
    fun loadAttendance(sectionId: String, date: Long) {
        val recyclerView = binding.recyclerView as ShimmerRecyclerView
        // Shows the shimmer only when it is not already showing, so repeated calls don't restart
        // it.
        if (!recyclerView.isShimmerShowing) recyclerView.showShimmer()
        val loader = controller
        val callback = RegisterAssistanceCallback(this, 0)
        // Locale.US keeps the digits in the date string ASCII whatever the device locale is.
        val formattedDate = AppHelper.formatDate("yyyy-MM-dd'T'HH:mm:ss", Date(date), Locale.US)
        val preferences = loader.preferences
        val url = UrlBuilder.buildUrl(preferences, StringBuilder(), "/Asistencia/AsistenciaMobile/Listar")
        val observable = ApiClient.getService(loader.context)
            .listAssistance(
                url,
                AssistanceListHeader(
                    preferences.getSchoolYear(),
                    sectionId,
                    formattedDate,
                    preferences.getPeopleId(),
                    preferences.getToken()
                )
            )
            .concatMap(ResponseMapper(2))
            .subscribeOn(SchedulerProvider.io)
            .observeOn(SchedulerProvider.mainThread())
        val observer = CallbackObserver(ResultConsumer(callback, 6), ErrorConsumer(callback, 4))
        observable.subscribe(observer)
        // The subscription joins the loader's container, so disposing that container ends it.
        loader.disposables.add(observer)
    }

    fun dismissLoadingAndFinish() {
        // The dialog is dismissed before the activity closes.
        if (loadingDialog.isShowing) loadingDialog.dismiss()
        ApiRequests.closeActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558539, null, false)
        // A view the layout must contain is reported by its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Checked only for presence, not kept in the binding.
        ViewFinder.findChildView(view, 2131361909) as AppBarLayout? ?: missingView(2131361909)
        val registerCard = ViewFinder.findChildView(view, 2131362099) as CardView? ?: missingView(2131362099)
        val actionCard = ViewFinder.findChildView(view, 2131362205) as CardView? ?: missingView(2131362205)
        val recyclerView = ViewFinder.findChildView(view, 2131362272) as ShimmerRecyclerView?
            ?: missingView(2131362272)
        val gradeSectionText = ViewFinder.findChildView(view, 2131362419) as TextView? ?: missingView(2131362419)
        // Also only checked for presence.
        ViewFinder.findChildView(view, 2131363040) as LinearLayout? ?: missingView(2131363040)
        val logoImage = ViewFinder.findChildView(view, 2131363097) as ImageView? ?: missingView(2131363097)
        val contentLayout = ViewFinder.findChildView(view, 2131363166) as LinearLayout? ?: missingView(2131363166)
        val dateText = ViewFinder.findChildView(view, 2131364067) as TextView? ?: missingView(2131364067)
        val titleText = ViewFinder.findChildView(view, 2131364113) as TextView? ?: missingView(2131364113)
        val toolbar = ViewFinder.findChildView(view, 2131364144) as Toolbar? ?: missingView(2131364144)
        val root = view as RelativeLayout
        binding = ActivityManualBinding(
            root, registerCard, actionCard, recyclerView, gradeSectionText,
            logoImage, contentLayout, dateText, titleText, toolbar
        )
        setContentView(root)
        Thread(TaskRunnable(this, 3)).start()
        AppHelper.loadSchoolIcon(binding.logoImage as ImageView, this)
        setSupportActionBar(binding.toolbar as Toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val context = applicationContext
        session = UserPreferences(context)
        // Missing extras fall back to defaults: "" for idSec, code and gradeSec, and "_SECTION"
        // for type.
        sectionId = intent.getStringExtra("idSec") ?: ""
        type = intent.getStringExtra("type") ?: "_SECTION"
        attendanceCode = intent.getStringExtra("code") ?: ""
        val gradeSec = intent.getStringExtra("gradeSec") ?: ""
        val string = "Registro de asistencia manual"
        (binding.titleText as TextView).text = string
        (binding.gradeSectionText as TextView).text = gradeSec
        types = ArrayList()
        typeMotives = ArrayList()
        selectedDate = UrlBuilder.currentTime()
        items = ArrayList()
        selectedItems = ArrayList()
        loadingDialog = AppHelper.createProgressDialog(this)
        (binding.registerCard as CardView).visibility = View.GONE
        (binding.recyclerView as ShimmerRecyclerView).layoutManager = LinearLayoutManager(applicationContext)
        // Gets the items list itself, cast rather than copied, plus the shared loading dialog.
        adapter = RegisterAssistanceAdapter(this, loadingDialog, items as ArrayList<Any>, ManualAssistanceCallbacks(this),
            CallbackHandler(this, 5))
        (binding.recyclerView as ShimmerRecyclerView).adapter = adapter
        (binding.recyclerView as ShimmerRecyclerView).layoutManager =
            LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
        // Stays up until onDataLoaded, onError or dismissLoadingAndFinish dismisses it.
        if (!loadingDialog.isShowing) loadingDialog.show()
        val appContext = applicationContext
        // Holds the application context, the session and a fresh disposable container;
        // loadAttendance reads all three through controller.
        val loader = EventListLoader().apply {
            this.context = appContext
            preferences = this@RegisterAssistanceManual.session
            disposables = DisposableContainer(0)
        }
        // The types response goes through CallbackDispatcher to MultiTypeDispatcher, which holds
        // both the loader and this activity.
        val dispatcher = MultiTypeDispatcher(FLAG_API_ASSISTANCE_CATEGORIES, loader, this, false)
        val dispatcher2 = CallbackDispatcher(dispatcher, 5)
        val request = ApiRequests.requestAttendanceTypes(
            dispatcher2,
            session.getSchoolUrl(),
            session.getPeopleId(),
            session.getToken()
        )
        val handler = CallbackHandler.getInstance(appContext)
        handler.addToRequestQueue(request)
        // Assigned only after the request is queued; loadAttendance throws until this line has
        // run.
        controller = loader
        // Formats the weekday, day, "de" and month in Spanish (Peru), then capitalizes the result
        // for the header.
        val pattern = "EEEE, dd 'de' MMMM"
        val date = Date(selectedDate)
        val locale = Locale("es", "PE")
        val formatted = AppHelper.formatDate(pattern, date, locale)
        val dateLabel = AppHelper.capitalize(formatted)
        (binding.dateText as TextView).text = dateLabel
        val config = resources.configuration
        val locale2 = config.locale
        // Resets the JVM default locale to the configuration's locale after the Spanish label is
        // built.
        Locale.setDefault(locale2)
        (binding.actionCard as CardView).setOnClickListener(ManualAssistanceClickListener(this, FLAG_CLICK_OPEN_CAMERA))
        (binding.registerCard as CardView).setOnClickListener(ManualAssistanceClickListener(this, FLAG_CLICK_REGISTER))
        // FragmentState with flag 1 handles back presses.
        onBackPressedDispatcher.addCallback(this, FragmentState(this, FLAG_ON_BACK_PRESS))
    }

    /**
     * Sends Up navigation through the back dispatcher, so Up and back share the FragmentState
     * handler.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return false
    }

    /**
     * The flags are selectors for different handler classes, so the equal values of
     * FLAG_CLICK_REGISTER and FLAG_ON_BACK_PRESS don't clash.
     */
    companion object {
        const val DEFAULT_VALUE = 0
        private const val FLAG_CLICK_OPEN_CAMERA = 0
        private const val FLAG_CLICK_REGISTER = 1
        private const val FLAG_ON_BACK_PRESS = 1
        private const val FLAG_API_ASSISTANCE_CATEGORIES = 3
    }

    /**
     * A Resources.NotFoundException shows its own message; any other error shows a fixed message
     * asking the user to retry the server later.
     */
    override fun onError(error: Throwable) {
        if (loadingDialog.isShowing) loadingDialog.dismiss()
        if (error is Resources.NotFoundException) showSnackbar(binding.root as RelativeLayout, error.message)
        else showSnackbar(binding.root as RelativeLayout, "No se puede conectar con el servidor. Inténtelo de nuevo mas tarde.")
    }
}
