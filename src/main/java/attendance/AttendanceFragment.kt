/*
 * Shows one child's attendance for a school, as a calendar or by course, and opens a screen for
 * justifying an absence. onCreateView builds the view binding and reads the child, the mode and
 * the title from the arguments and the host intent. It then queues the configuration and motive
 * requests and either fills a child spinner or calls loadChildren at once. loadChildren and
 * fetchCalendar send network work whose results come back through AssistanceListCallback and
 * AssistanceResultCallback. childFamily, calendarType and selectedDate are shared by fetchCalendar
 * and openJustify, and every lateinit field is set in onCreateView, so these methods must run
 * after it.
 */
package attendance

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.AppCompatSpinner
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView

import app.adapter3.ItemListAdapter
import app.ui4.CommonUtils
import app.assistance.ui.JustificationRules
import app.callback2.TaggedCallback
import app.database.AcademicConstants
import app.core3.BaseDialogFragment
import app.core3.CallbackHandler
import app.core3.UserPreferences
import app.dispatch5.ActionRouter
import app.assistance.justify.AssistanceResultCallback
import app.assistance.justify.AssistanceListCallback
import app.assistance.justify.PermissionClickListener
import handlers.DayClickListener
import app.dispatch5.NotificationAdapter
import app.helper.AppHelper
import app.dispatch.SpinnerSelectListener
import listeners.TextCallback
import app.task.LoadingDialog
import app.network.callbacks.ApiRequests
import app.attendance2.AttendanceRepository
import results.ResultHandler
import app.dispatch3.ListDataSource
import app.cleaning.TaskCallback
import ui.AttendanceBinding
import app.ui3.MainScreenBinding
import app.util4.AppUtils
import views.ViewFinder

import com.google.gson.Gson
import com.yume.calendar.MaterialCalendarView

import pe.telbevio.R
import pe.telbevio.SiaNetActivity
import pe.telbevio.modules.assistance.assistanceFamAvanced.AssistanceFamAdvancedJustify
import pe.telbevio.profile.family.myChildren.ChildDetailActivity
import pe.telbevio.tools.constructors.children.ChildFamily

import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The lateinit fields are assigned only in onCreateView, and childrenList and childrenAdapter only
 * when no child is known, so reading them earlier throws UninitializedPropertyAccessException.
 */
class AttendanceFragment : BaseDialogFragment() {

    // Campos principales
    lateinit var binding: AttendanceBinding
    lateinit var loadingDialog: LoadingDialog
    lateinit var sessionPrefs: UserPreferences

    // Listas
    lateinit var childrenList: ArrayList<Any>

    // Adaptadores
    lateinit var childrenAdapter: ItemListAdapter

    // Servidor
    lateinit var attendanceController: AttendanceRepository

    // Datos
    @JvmField var childFamily: ChildFamily? = null

    // Calendario
    var calendarDays: ArrayList<Any>? = null
    var flagPending = false
    var dataSource: JustificationRules? = null
    /**
     * Selects the mode: "_CURSOS" means course attendance, and any other value, "_CALENDARIO" by
     * default, means attendance by day. updateTypeSelector and fetchCalendar both read it.
     */
    @JvmField var calendarType = "_CALENDARIO"
    /**
     * Starts at the current time; fetchCalendar and openJustify build their date window from it.
     */
    var selectedDate = Date()
    val extraDays = ArrayList<Any>()
    val selectedDays = ArrayList<Any>()
    var endDate = Date()
    val eventDays = ArrayList<Any>()

    // Lanzadores de resultados
    val justifyLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultHandler(7) as ActivityResultCallback<ActivityResult>)
    /**
     * The launchers are registered as property initializers because AndroidX accepts
     * registerForActivityResult only before the fragment is created. Each AssistanceResultCallback
     * gets its own index, and fetchCalendar reuses that class with index 2.
     */
    val launcherHelper =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AssistanceResultCallback(this, 0))
    @JvmField val launcherChild =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AssistanceResultCallback(this, 1))

    init {
        // Registro adicional cuyo lanzador no se conserva
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultHandler(7) as ActivityResultCallback<ActivityResult>)
    }

    // The children-list callback (TaggedCallback, kind 27) and the child spinner read these under
    // other names.
    val loading: LoadingDialog get() = loadingDialog
    val b: AttendanceBinding get() = binding
    /**
     * These getters re-read the lateinit fields, so they throw the same way if they run before
     * onCreateView, or before the spinner branch for children and adapterChildren.
     */
    val children: ArrayList<Any> get() = childrenList
    val adapterChildren: ItemListAdapter get() = childrenAdapter
    /** The child whose attendance is shown (childFamily). */
    var attendance: ChildFamily?
        get() = childFamily
        set(value) { childFamily = value }

    /** The children are in the spinner: the loading dialog closes; picking one loads its attendance. */
    fun showChildren() {
        // Dismisses only a dialog that is showing, so calling this twice does no harm.
        if (loadingDialog.isShowing) loadingDialog.dismiss()
    }

    /** Loads the chosen child's attendance (loadChildren). */
    fun getAssistance() = loadChildren()

    // Selector de tipo de asistencia
    fun updateTypeSelector() {
        // The card of the active mode is dimmed to 0.5 alpha and the other is drawn at full
        // opacity. Any value other than "_CURSOS" takes the day branch.
        if (calendarType == "_CURSOS") {
            (binding.cardCourse as CardView).alpha = 0.5f
            binding.cardDay.alpha = 1f
            (binding.titleText as TextView).text = "Asistencia por curso"
        } else {
            (binding.cardCourse as CardView).alpha = 1f
            binding.cardDay.alpha = 0.5f
            (binding.titleText as TextView).text = "Asistencia por día"
        }
    }

    // Cargar hijos
    fun loadChildren() {
        // The isShowing guard keeps the shared dialog from being shown twice when loadChildren and
        // the children request overlap.
        if (!loadingDialog.isShowing)
            loadingDialog.show()

        // The attendance types arrive in AssistanceListCallback, which holds this fragment; the
        // request uses the school URL, person id and token from the stored session.
        val callback = AssistanceListCallback(this)
        val request = ApiRequests
            .requestAttendanceTypes(
                callback,
                sessionPrefs.getSchoolUrl(),
                sessionPrefs.getPeopleId(),
                sessionPrefs.getToken()
            )


        // The request is queued on the CallbackHandler instance for the view's context; this
        // method does not wait for the reply.
        CallbackHandler.getInstance((binding.root as NestedScrollView).context).addRequest(request)
    }

    // Obtener eventos
    fun fetchCalendar() {
        if (!loadingDialog.isShowing) {
            loadingDialog.show()
        }
        // The year, month and day of selectedDate are copied one by one into a fresh Calendar, so
        // its time of day stays the current time.
        val startDate = Calendar.getInstance()
        val instanceDate = CommonUtils.formatDate(
            selectedDate,
            Locale.US,
            "yyyy"
        ).toInt()

        val dayDate = CommonUtils.formatDate(
            selectedDate,
            Locale.US,
            "MM"
        ).toInt()
        val yearDate = CommonUtils.formatDate(
            selectedDate,
            Locale.US,
            "dd"
        ).toInt()

        startDate[Calendar.YEAR] = instanceDate
        // Calendar months count from zero, so a formatted "MM" of 03 becomes Calendar.MONTH 2.
        // dayDate holds the month and yearDate holds the day, as their format patterns show.
        startDate[Calendar.MONTH] = (dayDate - 1)
        startDate[Calendar.DAY_OF_MONTH] = yearDate

        val activity = requireActivity()
        // With no child, an empty id is sent; the fallback ChildFamily in onCreateView carries "0"
        // instead.
        val studentLevelCic = childFamily?.idAluCicLec ?: ""
        // getDateMargin is called with true for the start and false for the end, and both are
        // formatted "yyyy-MM-dd" in Locale.US.
        val rangeStart = AppHelper
            .getDateMargin(startDate, true, "yyyy-MM-dd", Locale.US)
        val rangeEnd = AppHelper
            .getDateMargin(startDate, false, "yyyy-MM-dd", Locale.US)
        val period = sessionPrefs.getTipPer()


        // The events for the mode, child and period come back through AssistanceResultCallback
        // with index 2.
        attendanceController.loadEvents(
            activity,
            calendarType,
            studentLevelCic,
            rangeStart,
            rangeEnd,
            period,
            AssistanceResultCallback(this, 2)
        )
    }

    // Justificar
    public fun openJustify(idAsi: String?, dateTxt: String?, editType: String) {
        val context = (binding.root as NestedScrollView).context
        // The name falls back to an empty string, but idAluCicLec can be put as null when
        // childFamily is null.
        val intent = Intent(context, AssistanceFamAdvancedJustify::class.java).apply {
            putExtra("idAsi", idAsi)
            putExtra("idAluCicLec", childFamily?.idAluCicLec)
            putExtra("nameChild", childFamily?.name ?: "")
            putExtra("dateTxt", dateTxt)
            putExtra("edit", editType)
        }
        // This repeats the window arithmetic of fetchCalendar, so the justify screen receives the
        // same dateStart and dateEnd that the calendar asked for.
        val instanceDate = CommonUtils.formatDate(
            selectedDate,
            Locale.US,
            "yyyy"
        ).toInt()

        val dayDate = CommonUtils.formatDate(
            selectedDate,
            Locale.US,
            "MM"
        ).toInt()
        val yearDate = CommonUtils.formatDate(
            selectedDate,
            Locale.US,
            "dd"
        ).toInt()

        val startCal = Calendar.getInstance().apply {
            set(Calendar.YEAR, instanceDate)
            set(Calendar.MONTH, dayDate - 1)
            set(Calendar.DAY_OF_MONTH, yearDate)
        }

        val dateStart = AppHelper.getDateMargin(startCal, true, "yyyy-MM-dd", Locale.US)

        val dateEnd = AppHelper.getDateMargin(startCal, false, "yyyy-MM-dd", Locale.US)
        intent.putExtra("dateStart", dateStart)
        intent.putExtra("dateEnd", dateEnd)

        // The result returns through justifyLauncher, which is registered with ResultHandler.
        justifyLauncher.launch(intent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated detached (attachToRoot false) because the returned view becomes
        // the fragment's root.
        val view = inflater.inflate(R.layout.attendance, container, false)

        // Busca una vista obligatoria del layout; falla si no existe
        fun requireChild(id: Int): View =
            ViewFinder.findChildViewById(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        val binding1 = AttendanceBinding(
            view as NestedScrollView,
            requireChild(2131362012) as CardView,
            requireChild(2131362110) as CardView,
            requireChild(2131362111) as CardView,
            requireChild(2131362145) as MaterialCalendarView,
            requireChild(2131362372) as TextView,
            requireChild(2131362373) as TextView,
            requireChild(2131362374) as TextView,
            requireChild(2131362376) as TextView,
            requireChild(2131362377) as TextView,
            requireChild(2131362378) as TextView,
            requireChild(2131363509) as CardView,
            requireChild(2131363514) as CardView,
            requireChild(2131363544) as CardView,
            requireChild(2131363545) as CardView,
            requireChild(2131363572) as CardView,
            requireChild(2131363588) as CardView,
            requireChild(2131363589) as CardView,
            requireChild(2131363908) as AppCompatSpinner,
            requireChild(2131364123) as TextView
        )
        binding = binding1


        sessionPrefs = UserPreferences(view.context)
        // The dialog type "_ANY" is set once here, and the same dialog is reused by every loading
        // step.
        loadingDialog = LoadingDialog(requireActivity())
        loadingDialog.type = "_ANY"
        AppHelper.createProgressDialog(requireActivity())


        val arguments = arguments

        var from = 0
        var child = ""
        if (arguments != null) {
            from = arguments.getInt("from", 0)
            // A missing "child" argument becomes an empty string, and a missing "type" falls back
            // to "_CALENDARIO" in both branches.
            child = if (arguments.getString("child") != null)
                arguments.getString("child").toString() else ""
            calendarType = if (arguments.getString("type") != null) arguments.getString(
                "type",
                "_CALENDARIO"
            ) else "_CALENDARIO"
            resources.getString(R.string.str_assistance)
        }
        // A nonzero "from" requires ChildDetailActivity as the host; any other activity makes the
        // cast throw ClassCastException.
        if (from != 0) {
            AppUtils.setCardColorsForIndex(
                (requireActivity() as ChildDetailActivity).binding.cosas as MainScreenBinding,
                2
            )
        } else {
            SiaNetActivity.backPressCount = 12
            val titleView = hostActivity.findViewById<TextView>(R.id.title)
            // For the role "_ALUMNO", the title is filled asynchronously from the cached
            // permission "ALU003" by TextCallback. Other roles use the "name" argument or the
            // assistance string.
            if (sessionPrefs.getRole() == "_ALUMNO") {
                val permissions = AcademicConstants.items
                ViewFinder.getPermissionFromCache(
                    requireContext(),
                    sessionPrefs.getIdSchoolEnc(),
                    "ALU003",
                    TextCallback(titleView, 2)
                )
            } else {
                val titleName = arguments?.getString("name")
                    ?: resources.getString(R.string.str_assistance)
                titleView.text = titleName
            }
        }

        val intent = hostActivity.intent
        val gson = Gson()
        // The host intent's "child" extra wins over the argument. For example, an intent without
        // the extra and an argument of "" leave finalChild empty.
        val finalChild = intent.getStringExtra("child") ?: child

        childFamily = ChildFamily()
        // Non-empty JSON replaces the default ChildFamily. When it is empty, the default stays
        // with idAluCicLec "0".
        if (finalChild.length > 0)
            childFamily = gson.fromJson(finalChild, ChildFamily::class.java)
        else
            childFamily?.idAluCicLec = "0"

        attendanceController = AttendanceRepository((binding.root as NestedScrollView).context, sessionPrefs)

        val emptyList = ArrayList<Any>()
        // calendarDays and the calendar view are given the same empty list instance.
        calendarDays = emptyList
        (binding.calendarView as MaterialCalendarView).setCalendarDays(emptyList)

        // The general configuration request for the "_ASISTENCIA" module is keyed by the child's
        // code, or an empty string when there is none. Its reply goes to TaskCallback with index
        // 24.
        val fetchUpdateCallback = TaskCallback(this, 24)
        val fetchRequest = ApiRequests
            .requestGeneralConfigurations(
                fetchUpdateCallback,
                null,
                "",
                childFamily?.code ?: "",
                sessionPrefs.getSchoolUrl(),
                "",
                "_ASISTENCIA",
                sessionPrefs.getSchoolYear(),
                sessionPrefs.getPeopleId(),
                sessionPrefs.getToken()
            )

        CallbackHandler.getInstance(hostActivity).addRequest(fetchRequest)


        val alert = NotificationAdapter(this, 27)

        // The motives reply passes through TaggedCallback 26 into NotificationAdapter 27.
        val alert2 = TaggedCallback(alert, 26)
        val motivesRequest = ApiRequests
            .requestAttendanceMotives(
                alert2,
                sessionPrefs.getSchoolUrl(),
                sessionPrefs.getPeopleId(),
                sessionPrefs.getToken()
            )
        CallbackHandler.getInstance((binding.root as NestedScrollView).context)
            .addRequest(motivesRequest)

        // Botones
        binding.cardPrevious.setOnClickListener(PermissionClickListener(this, 0))
        (binding.cardCourse as CardView).setOnClickListener(PermissionClickListener(this, 1))
        // The three cards share PermissionClickListener, and each gets its own index.
        binding.cardDay.setOnClickListener(PermissionClickListener(this, 2))

        // For the "_ALUMNO" role, the previous card and the day card are hidden, leaving only the
        // course card.
        if (sessionPrefs.getRole() == "_ALUMNO") {
            binding.cardPrevious.visibility = View.GONE
            binding.cardDay.visibility = View.GONE
        }

        updateTypeSelector()

        // With no child, the spinner card is shown and the children are requested. TaggedCallback
        // 27 and showChildren close the dialog, and SpinnerSelectListener 22 handles the pick.
        // Otherwise the attendance loads at once.
        if (childFamily == null) {
            (binding.cardChildren as CardView).visibility = View.VISIBLE
            childrenList = ArrayList()
            childrenAdapter = ItemListAdapter(
                19,
                childrenList,
            )
            (binding.childSpinner as AppCompatSpinner).adapter = childrenAdapter
            (binding.childSpinner as AppCompatSpinner).onItemSelectedListener = SpinnerSelectListener(this, 22)
            if (!loadingDialog.isShowing) loadingDialog.show()
            val childrenCallback = TaggedCallback(this, 27)
            val childrenRequest = ListDataSource
                .requestChildren(
                    childrenCallback,
                    sessionPrefs.getSchoolUrl(),
                    sessionPrefs.getSchoolYear(),
                    sessionPrefs.getPeopleId(),
                    sessionPrefs.getToken()
                )
            CallbackHandler.getInstance(context).addRequest(childrenRequest)
        } else {
            (binding.cardChildren as CardView).visibility = View.GONE
            loadChildren()
        }

        // Calendario
        (binding.calendarView as MaterialCalendarView).setCalendarDayLayout(R.layout.day_layout_view)
        (binding.calendarView as MaterialCalendarView).isMotionEventSplittingEnabled = true
        // Day taps go to DayClickListener, backward page changes to ActionRouter, and forward page
        // changes to AssistanceListCallback, all of them holding this fragment.
        val dayClickListener = DayClickListener(this, 27)
        (binding.calendarView as MaterialCalendarView).setOnCalendarDayClickListener(dayClickListener)
        val actionRouter2 = ActionRouter(this, 26)
        (binding.calendarView as MaterialCalendarView).setOnPreviousPageChangeListener(actionRouter2)

        val clickListener = AssistanceListCallback(this)
        (binding.calendarView as MaterialCalendarView).setOnForwardPageChangeListener(clickListener)
        return view
    }

}
