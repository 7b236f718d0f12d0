/*
 * Shows two lists, students and incidents, and refreshes them on a swipe. onCreateView builds the
 * binding and controller, attaches both adapters, then runs the three loads. Each load builds a
 * request from UserPreferences values, maps the response, runs on the io scheduler, and delivers
 * results on the main thread to a callback built around this fragment. The config and student
 * subscriptions are added to controller.extra, and the incidents subscription is stored in
 * controller.data. onDestroyView disposes the incidents subscription and clears the container, so
 * the loads need binding and controller to be set first.
 */
package app.dispatch5

import io.reactivex.rxjava3.schedulers.Schedulers
import app.util.ActionHandler
import pe.telbevio.R
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter2.MixedItemAdapter
import app.adapter2.WorkshopAdapter
import app.calendar2.EmojiCallbackHolder
import app.callback2.ActionDispatcher
import app.callback2.TaggedCallback
import app.contracts.SpeechRecognitionContract
import app.core3.ApiClient
import app.core3.BaseDialogFragment
import app.core3.UserPreferences
import app.dashboard.listeners.ForwardingCallback
import app.dispatch2.TaskDispatcher
import app.network.callbacks.ResponseMapper
import app.network.callbacks.ResponseMapper2
import app.rx.CallbackObserver
import bindings.OwlHolder
import com.todkars.shimmer.ShimmerRecyclerView
import format.DateFormatter
import observers.BaseObserver
import io.reactivex.rxjava3.core.Observable
import java.util.Date
import java.util.Locale
import pe.telbevio.modules.http.header.ChildrenListHeader
import pe.telbevio.modules.http.header.ConfigHeader
import pe.telbevio.modules.http.header.FamilyControlRecordHeader
import pe.telbevio.modules.http.header.FamilyIncidenceHeader
import reactive.disposable.DisposableContainer
import schedulers.SchedulerProvider
import urls.UrlBuilder
import views.ViewFinder

class FamilyFragment: BaseDialogFragment() {

    /**
     * Assigned in onCreateView; any load run before that fails on this lateinit property.
     */
    lateinit var binding: OwlHolder
    lateinit var studentAdapter: WorkshopAdapter
    lateinit var incidentAdapter: MixedItemAdapter
    /**
     * Holds the live subscriptions: data for incidents and extra for config and students.
     */
    lateinit var controller: ActionHandler
    /**
     * Passed to studentAdapter when it is created; incidents is likewise passed to
     * incidentAdapter.
     */
    val students = ArrayList<Any>()
    val incidents = ArrayList<Any>()

    /** The students and their adapter, under the names the student callback (TaggedCallback kind 3) reads. */
    val items: ArrayList<Any> get() = students
    val adapter: WorkshopAdapter get() = studentAdapter

    // Reloads the configuration and the students when the launched screen returns
    val requestLauncher =
        registerForActivityResult(SpeechRecognitionContract(0), RefreshCallback(this))

    /**
     * Looks up each required view in turn and throws a NullPointerException naming the first
     * missing one's resource. Only then does it build the binding, adapters and loads.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v: View = inflater.inflate(R.layout.fragment_familia, container, false)
        val rvAlumnos: ShimmerRecyclerView? = ViewFinder.findChildViewById(v, R.id.rv_alumnos)
        if (rvAlumnos == null)
        {
            throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(R.id.rv_alumnos)}")
        }
        val rvControlLLegadas: ShimmerRecyclerView? = ViewFinder.findChildViewById(v, R.id.rv_control_llegadas)
        if (rvControlLLegadas == null)
        {
            throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(R.id.rv_control_llegadas)}")
        }
        val cardCasa: CardView? = ViewFinder.findChildViewById(v, R.id.card_casa)
        if (cardCasa == null)
        {
            throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(R.id.card_casa)}")
        }
        val cardEvent: CardView? = ViewFinder.findChildViewById(v, R.id.card_event)
        if (cardEvent == null)
        {
            throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(R.id.card_event)}")
        }
        val swipe: SwipeRefreshLayout? = ViewFinder.findChildViewById(v, R.id.swipe)
        if (swipe == null)
        {
            throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(R.id.swipe)}")
        }
        // The inflated layout's root must be a RelativeLayout; otherwise this cast throws.
        val rlReportes = v as RelativeLayout
        binding = OwlHolder(rlReportes, rvAlumnos, rvControlLLegadas, cardCasa, swipe, 18)
        // Overwrites a TextView owned by the host activity, so that activity's layout must contain
        // textNameSchool.
        requireActivity().findViewById<TextView>(R.id.textNameSchool).text="TotiGo"
        // Created before the loads, because each load stores its subscription here.
        controller = ActionHandler(10)
        activity.getSharedPreferences("pref_user", Context.MODE_PRIVATE)

        // The student adapter gets a dispatcher for this fragment, and its list uses a vertical
        // LinearLayoutManager like the incident list.
        studentAdapter = WorkshopAdapter(students, ActionDispatcher(this, 2))
        (binding.primaryList as ShimmerRecyclerView).setAdapter(studentAdapter)
        val layoutManagerAlumno:RecyclerView.LayoutManager = LinearLayoutManager((binding.root as RelativeLayout).context, LinearLayoutManager.VERTICAL, false)
        (binding.primaryList as ShimmerRecyclerView).setLayoutManager(layoutManagerAlumno)

        incidentAdapter = MixedItemAdapter(incidents)
        (binding.secondaryList as ShimmerRecyclerView).setAdapter(incidentAdapter)
        val layoutManagerControlLLegadas:RecyclerView.LayoutManager = LinearLayoutManager((binding.root as RelativeLayout).context, LinearLayoutManager.VERTICAL, false)
        (binding.secondaryList as ShimmerRecyclerView).setLayoutManager(layoutManagerControlLLegadas)

        (binding.refreshLayout as SwipeRefreshLayout).setOnRefreshListener(RefreshCallback(this))

        // Runs only after the adapters, refresh listener and controller are set up, since the
        // results are delivered through them.
        loadGeneralConfig()
        loadStudents()
        loadIncidents()


        return binding.root as RelativeLayout
    }

    /**
     * Requests the general configuration through the timed service, then delivers success and
     * failure to two listeners that share one EmojiCallbackHolder.
     */
    fun loadGeneralConfig() {
        val handler = controller
        val context=activity
        val action2 = EmojiCallbackHolder(this, 28)
        val sharedPreferences = UserPreferences(context)
        val observable =  ApiClient.getTimedService(context, 300L)
                .listGeneralConfig(UrlBuilder.buildUrl(sharedPreferences,StringBuilder(),"/Configuracion/ConfiguracionGeneralMobile/ListadoGeneral"),
                        ConfigHeader(sharedPreferences.getPeopleId(), sharedPreferences.getToken(),
                                sharedPreferences.getYear(), "_TITIGO",""
                        )
                )
                .concatMap(ResponseMapper2(13))
                .subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread())
        val observer = CallbackObserver(AssistanceCardClickListener(action2, 0), AssistanceCardListener(action2, 0))
        observable.subscribe(observer)

        (handler.extra as DisposableContainer).add(observer)
    }

    /**
     * Reads the context from binding.root, so it works only after onCreateView has assigned
     * binding.
     */
    fun loadIncidents() {
        val handler = controller
        val context=(binding.root as RelativeLayout).context
        val action1 = TaskDispatcher(this, 26)

        // Today's date in yyyy-MM-dd; Locale.US keeps the digits and format independent of the
        // device locale.
        val fecha=DateFormatter.formatDate("yyyy-MM-dd", Date(),Locale.US)
        val sharedPreferences = UserPreferences(context)


        val observable = ApiClient.getConfigService(context)
                .listFamilyIncidents(UrlBuilder.buildUrl(sharedPreferences,StringBuilder(),"/Incidencias/ListarFamilia"), FamilyIncidenceHeader(sharedPreferences.getPeopleId(), sharedPreferences.getToken(),sharedPreferences.getUser(),fecha))
                .concatMap(ResponseMapper(25))
                .subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread())
        val callback = ForwardingCallback (action1, 3)
        observable.subscribe(callback)

        // controller.data holds the incidents subscription; loadIncidents replaces it,
        // and c0 disposes whichever was stored last.
        handler.data = callback
    }


    /**
     * Shows the student list's shimmer unless it is already showing, then zips the student request
     * with the day's arrival-control request.
     */
    fun loadStudents() {
        val studentList = binding.primaryList as ShimmerRecyclerView
        if (!studentList.isShimmerShowing())
            studentList.showShimmer()
        val handler = controller
        val context=(binding.root as RelativeLayout).context
        val action1 = TaggedCallback(this, 3)

        val sharedPreferences = UserPreferences(context)
        val obs1 = ApiClient.getConfigService(context)
                .listStudents(UrlBuilder.buildUrl(sharedPreferences,StringBuilder(),"/RecojoAlumno/ListarAlumnos"),
                        ChildrenListHeader(sharedPreferences.getPeopleId(), sharedPreferences.getToken(),
                                sharedPreferences.getYear(), sharedPreferences.getPeopleId()))
                .concatMap(ResponseMapper(17))

        // Uses the same date format as loadIncidents, so both requests query the same day.
        val fecha=DateFormatter.formatDate("yyyy-MM-dd", Date(),Locale.US)
        val sharedPreferences2 = UserPreferences(context)
        val obs2= ApiClient.getConfigService(context)
                .listPickupControl(UrlBuilder.buildUrl(sharedPreferences2,StringBuilder(),
                        "/RecojoAlumno/ControlLLegadas_Familia"),
                        FamilyControlRecordHeader(sharedPreferences2.getPeopleId(), sharedPreferences2.getToken(),sharedPreferences2.getUser(),fecha))
                .concatMap(ResponseMapper(16))

        // Zip pairs the nth student list with the nth arrival list through ControlMerger. It emits
        // only when both have responded, and an error from either source fails the whole stream.
        // Because subscribeOn is placed after zip, both requests are subscribed on the io
        // scheduler.
        val observable = Observable.zip(obs1 as Observable<List<app.api.dto.StudentRecord>>, obs2 as Observable<List<app.api.dto.ArrivalStatus>>, ControlMerger)
                .subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread())
        val callback = ForwardingCallback (action1, 1)
        observable.subscribe(callback)

        (handler.extra as DisposableContainer).add(callback)
    }

    // Cancels the pending requests
    override fun onDestroyView() {
        super.onDestroyView()

        // Disposes the incidents subscription only if one exists and is still active, then clears
        // the container holding the config and student subscriptions.
        if (controller.data != null && !(controller.data as BaseObserver).isDisposed()) {
            (controller.data as BaseObserver).dispose()
        }
        (controller.extra as DisposableContainer).clear()

    }


}
