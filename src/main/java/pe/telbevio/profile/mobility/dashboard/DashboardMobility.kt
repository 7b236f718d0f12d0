/*
 * Shows a mobility attendance dashboard: a header with today's date and an entry or exit label
 * picked from the hour, above a shimmer-backed list of students fetched from the school server.
 * onCreate builds the binding, the holder of subscriptions and the adapter, and then calls
 * bindHeader, which picks the hour type and calls loadStudents. loadObservations posts one arrival
 * registration, and openObservation starts RegisterObservationMobility for a student through
 * observationLauncher. Both network calls subscribe on the io scheduler, deliver on the main
 * thread and are kept in the holder's DisposableContainer, which onDestroy disposes.
 */
package pe.telbevio.profile.mobility.dashboard

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapters.RegisterAssistanceAdapter
import app.api.dto.AttendanceRecord
import app.callback.ResultCallback3
import app.contracts.SpeechRecognitionContract
import app.core3.ApiClient
import app.core3.BaseActivity
import app.core3.UserPreferences
import app.dashboard.listeners.DashboardClickListener
import app.dashboard.listeners.DashboardMobilityCallback
import app.dashboard.listeners.ForwardingCallback
import app.dashboard.listeners.HourType
import app.dashboard.listeners.RegistrationCallback
import app.failures.FailureHandler
import app.handlers.ResponseHandler
import app.helper.AppHelper
import app.network.callbacks.ApiRequests
import app.network.callbacks.ResponseMapper
import adapters3.AssistanceActivityBinding
import app.rx.CallbackObserver
import schedulers.SchedulerProvider
import app.ui3.DashboardBinding
import urls.UrlBuilder
import views.ViewFinder
import com.todkars.shimmer.ShimmerRecyclerView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import pe.telbevio.modules.http.header.StudentMobilityListHeader
import reactive.disposable.DisposableContainer
import androidx.core.content.ContextCompat
import io.reactivex.rxjava3.schedulers.Schedulers

class DashboardMobility : BaseActivity() {

    /**
     * Assigned once in onCreate; every method here that touches views reads it, so none of them
     * may run before onCreate has set it.
     */
    lateinit var binding: DashboardBinding
    /**
     * Supplies the school URL and the shared preferences from which both network calls read their
     * plate values.
     */
    lateinit var profileData: UserPreferences
    /**
     * Holds the pending registration and the disposable container. It stays null until onCreate
     * sets it, and both network methods skip their request while it is null.
     */
    var presenter: AssistanceActivityBinding? = null
    /**
     * Starts as HOUR1 and is handed to the adapter when the adapter is built; bindHeader reassigns
     * it from the clock and pushes it to adapter.typeRegistry.
     */
    var observationType = HourType.HOUR1
    lateinit var students : ArrayList<Any>

    /** The students list, as the arrival callbacks (ResultCallback3 kind 3, TaggedCallback kind 2) read it. */
    val data: ArrayList<Any> get() = students

    /** Loads the students again (after arrivals were sent: TaskDispatcher kind 25). */
    fun refresh() = loadStudents()
    /**
     * Must exist before bindHeader runs, because bindHeader writes typeRegistry on it and calls
     * notifyDataSetChanged.
     */
    lateinit var adapter : RegisterAssistanceAdapter

    /**
     * As a property initializer it is registered during construction, before the activity is
     * started, as the Activity Result API requires. Its results go to DashboardMobilityCallback
     * kind 0, and openObservation launches it.
     */
    val observationLauncher = registerForActivityResult(SpeechRecognitionContract(0) as androidx.activity.result.contract.ActivityResultContract<android.content.Intent, Any>, DashboardMobilityCallback(this, 0))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and without attaching, so the inflated root itself is returned
        // and later set as the content view.
        val view = layoutInflater.inflate(2131558466, null, false)
        // Every required child view is looked up; the first missing id is reported
        var missingId = 2131362058
        val firstCard = ViewFinder.find(view, 2131362058) as CardView?
        if (firstCard != null) {
            // missingId is updated before each lookup, so when a lookup returns null the value it
            // holds is that view's id. For example, if the second card is absent, control falls
            // through to the throw with the second card's id.
            missingId = 2131362075
            val secondCard = ViewFinder.find(view, 2131362075) as CardView?
            if (secondCard != null) {
                missingId = 2131362104
                val thirdCard = ViewFinder.find(view, 2131362104) as CardView?
                if (thirdCard != null) {
                    missingId = 2131362419
                    val firstText = ViewFinder.find(view, 2131362419) as TextView?
                    if (firstText != null) {
                        missingId = 2131362698
                        // This LinearLayout and the ImageView checked next must exist, but neither
                        // is kept or passed to the binding.
                        if ((ViewFinder.find(view, 2131362698) as LinearLayout?) != null) {
                            missingId = 2131362816
                            if ((ViewFinder.find(view, 2131362816) as ImageView?) != null) {
                                missingId = 2131362838
                                val firstIcon = ViewFinder.find(view, 2131362838) as ImageView?
                                if (firstIcon != null) {
                                    missingId = 2131362904
                                    val secondIcon = ViewFinder.find(view, 2131362904) as ImageView?
                                    if (secondIcon != null) {
                                        missingId = 2131363057
                                        val recycler = ViewFinder.find(view, 2131363057) as ShimmerRecyclerView?
                                        if (recycler != null) {
                                            missingId = 2131363098
                                            val thirdIcon = ViewFinder.find(view, 2131363098) as ImageView?
                                            if (thirdIcon != null) {
                                                missingId = 2131363732
                                                val refreshLayout = ViewFinder.find(view, 2131363732) as SwipeRefreshLayout?
                                                if (refreshLayout != null) {
                                                    missingId = 2131363939
                                                    val secondText = ViewFinder.find(view, 2131363939) as TextView?
                                                    if (secondText != null) {
                                                        // Reached only when all twelve lookups succeeded.
                                                        // The inflated root is cast to RelativeLayout, so a
                                                        // root of another type would throw
                                                        // ClassCastException here.
                                                        val root = view as RelativeLayout
                                                        this.binding = DashboardBinding(root, firstCard, secondCard, thirdCard, firstText, firstIcon,
                                                            secondIcon, recycler, thirdIcon, refreshLayout, secondText)
                                                        setContentView(root)

                                                        // Created before bindHeader runs, because
                                                        // loadStudents reads the school URL and the
                                                        // preferences from it.
                                                        profileData = UserPreferences(applicationContext)

                                                        val holder = AssistanceActivityBinding(8, false)
                                                        // This container collects the loadStudents and
                                                        // registration subscriptions so onDestroy can dispose all of them
                                                        // at once.
                                                        holder.disposables = DisposableContainer(0)
                                                        presenter = holder

                                                        // Created before the adapter receives it and before
                                                        // bindHeader, which may clear it.
                                                        students = ArrayList<Any>()
                                                        adapter = RegisterAssistanceAdapter(students, observationType,
                                                            DashboardMobilityCallback(this, 2),
                                                            DashboardMobilityCallback(this, 3),
                                                            DashboardMobilityCallback(this, 4),
                                                            DashboardMobilityCallback(this,5))

                                                        (binding.tileCardSix as ShimmerRecyclerView).setAdapter(adapter)

                                                        val layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
                                                        (binding.tileCardSix as ShimmerRecyclerView).setLayoutManager(layoutManager)

                                                        binding.tileCardOne.setOnClickListener(DashboardClickListener(this, 0))
                                                        (binding.tileCardTwo as CardView).setOnClickListener(DashboardClickListener(this, 1))
                                                        (binding.tileCardThree as CardView).setOnClickListener(DashboardClickListener(this, 2))

                                                        // Called last because it needs the adapter,
                                                        // profileData, presenter and students. If any
                                                        // lateinit among them were still unset, it would
                                                        // throw UninitializedPropertyAccessException.
                                                        bindHeader()

                                                        (binding.tileCardSeven as SwipeRefreshLayout).setOnRefreshListener(DashboardMobilityCallback(this, 6))
                                                        // Returning here skips the throw below, which is
                                                        // reached only when some lookup failed.
                                                        return
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns missingId into its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Disposes the latest registration if it is still live, then the whole container, before
     * super.onDestroy. This stops pending requests from delivering to this activity's callbacks.
     * With a null presenter nothing is disposed.
     */
    override fun onDestroy() {
        presenter?.let {
            val callback = it.pendingCall as ForwardingCallback?
            if (callback != null && !callback.isDisposed()) {
                (it.pendingCall as ForwardingCallback?)?.dispose()
            }
            val disposable = it.disposables as DisposableContainer
            if (!disposable.disposed) {
                disposable.dispose()
            }
        }
        super.onDestroy()
    }

    /**
     * Tints the three header icons: the first white, the other two with one color resource.
     * mutate() gives each drawable its own state, so the filter does not spread to other users of
     * the same drawable. It then writes the date and the hour label, loads or clears the students,
     * and hands the type to the adapter.
     */
    fun bindHeader() {
        (binding.dashboardIcon as ImageView).getDrawable()?.mutate()?.setColorFilter(
            Color.WHITE,
            PorterDuff.Mode.SRC_IN
        )

        (binding.tileCardFive as ImageView).getDrawable()?.mutate()?.setColorFilter(
            ContextCompat.getColor(
                applicationContext,
                2131100546
            ),
            PorterDuff.Mode.SRC_IN
        )

        (binding.tileCardFour as ImageView).getDrawable()?.mutate()?.setColorFilter(
            ContextCompat.getColor(
                applicationContext,
                2131100546
            ),
            PorterDuff.Mode.SRC_IN
        )

        // The Spanish (Peru) locale gives Spanish weekday and month names around a two-digit day.
        // The result passes through AppHelper.capitalizeFirst before display.
        val format = SimpleDateFormat("EEEE, dd 'de' MMMM", Locale("es", "PE"))
        val formattedDate = format.format(Date().time).let {
            AppHelper.capitalizeFirst(it)
        }

        binding.dashboardTitle.setText(formattedDate)

        // Entry list from 5:00 to 10:59, exit list from 11:00, nothing before 5:00
        val spFormat = SimpleDateFormat("HH", Locale.US)
        // HH is the 24-hour clock, so toInt gives 0 to 23. At 10:59 it yields 10 and picks entry;
        // at 11:00 it yields 11 and picks exit; at 04:30 it yields 4 and falls to the last branch.
        val currentHour = spFormat.format(Date().time).toInt()
        if(currentHour in 5..<11) {
            observationType = HourType.HOUR1
            binding.dashboardSubtitle.setText("- ENTRADA")
            loadStudents()
        } else if(currentHour >= 11) {
            observationType = HourType.HOUR2
            binding.dashboardSubtitle.setText("- SALIDA")
            loadStudents()
        } else {
            observationType = HourType.HOUR3
            binding.dashboardSubtitle.setText("")
            // The list is emptied instead of fetched, and a running swipe refresh is stopped here,
            // since this branch starts no request.
            students.clear()
            if((binding.tileCardSeven as SwipeRefreshLayout).isRefreshing()) {
                (binding.tileCardSeven as SwipeRefreshLayout).setRefreshing(false)
            }
        }

        // Runs after all three branches. notifyDataSetChanged redraws the list with the new type
        // and, in the last branch, shows it empty.
        adapter.typeRegistry = observationType
        adapter.notifyDataSetChanged()
    }

    /**
     * Starts RegisterObservationMobility through observationLauncher. The extra keys match those
     * that activity reads with getStringExtra, so renaming a key on one side breaks the other.
     */
    fun openObservation(type : String?, record : AttendanceRecord) {
        val intent = Intent(applicationContext, RegisterObservationMobility::class.java)
        intent.putExtra("type", type)
        intent.putExtra("student_code", record.getCodAlu())
        intent.putExtra("student_name", record.getAlu())
        intent.putExtra("student_id", record.getIdAluCicLec())
        observationLauncher.launch(intent)
    }

    /**
     * Shows the shimmer, then posts one arrival registration for studentCode with the given type
     * and profilePlate. The result reaches RegistrationCallback through a ForwardingCallback.
     */
    fun loadObservations(type : String?, studentCode : String?, profilePlate : String?) {
        val recycler = binding.tileCardSix as ShimmerRecyclerView
        if(!recycler.isShimmerShowing) {
            recycler.showShimmer()
        }

        presenter?.let { presenter ->
            val url = profileData.getSchoolUrl()
            val prefs = profileData.prefs
            // This value comes from the id_mob key, while loadStudents reads the plate key. With
            // no preferences object, or nothing stored under the key, the request carries an empty
            // string.
            val plate = if (prefs != null) prefs.getString("id_mob", "") else ""

            val callback = RegistrationCallback(this@DashboardMobility)

            // subscribeOn runs the call on the io scheduler, and observeOn delivers the result on
            // the main thread, where the callback may touch views.
            val request = ApiRequests.registerArrival(applicationContext, url, plate, studentCode, type, profilePlate)
                .subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread())

            val forwarding = ForwardingCallback(callback, 0)
            request.subscribe(forwarding)
            // pendingCall tracks the latest registration, and each call replaces the stored one.
            // The container keeps every registration so onDestroy disposes all of them.
            presenter.pendingCall = forwarding
            (presenter.disposables as DisposableContainer).add(forwarding)
        }
    }

    /**
     * Requests the student list for today's date and the stored plate. concatMap applies
     * ResponseMapper kind 20 to each response. Results then go to ResponseHandler kind 1 and
     * failures to FailureHandler kind 29, both wrapping ResultCallback3 kind 3.
     */
    fun loadStudents() {
        val recycler = binding.tileCardSix as ShimmerRecyclerView
        // The check keeps the shimmer from being started again while it is already showing.
        if(!recycler.isShimmerShowing) {
            recycler.showShimmer()
        }
        // The request date is four-digit year, two-digit month and two-digit day, joined by
        // dashes.
        val date = SimpleDateFormat("yyyy-MM-dd", Locale("es", "PE"))
        presenter?.let { presenter ->
            val url = profileData.getSchoolUrl()
            val prefs = profileData.prefs
            // Reads the plate key, and falls back to an empty string when no value is stored or
            // there is no preferences object.
            val plate = if (prefs != null) prefs.getString("plate", "") else ""
            val schoolDate = date.format(Date().time)

            val dispatcher = ResultCallback3(this@DashboardMobility, 3)
            val target = UrlBuilder.join(url, "/Movilidad/ListarAlumnos")
            val request = ApiClient.getConfigService(applicationContext)
                .fetchStudents(target, StudentMobilityListHeader(plate, schoolDate))
                .concatMap(ResponseMapper(20))
                .subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread())

            val onResult = ResponseHandler(dispatcher, 1)
            val onFailure = FailureHandler(dispatcher, 29)
            val callback = CallbackObserver(onResult, onFailure)
            // Each call subscribes a new observer and adds it to the container, so repeated
            // refreshes pile up there until onDestroy disposes them all.
            request.subscribe(callback)

            (presenter.disposables as DisposableContainer).add(callback)
        }
    }

    companion object {
        const val initialValue = 0
    }
}
