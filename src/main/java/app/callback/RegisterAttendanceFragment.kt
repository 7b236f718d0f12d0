/*
 * Drives the dashboard dialog. onCreateView checks and binds the layout, shows a loading dialog,
 * starts QrLoadTask threads, loads the title entries, and wires five QrClickListener instances.
 * sendAttendance reads every stored event row into a request, posts it, and delivers the outcome
 * on the main thread to ResultCallback3. The lateinit fields session, controller, database,
 * loadingDialog, binding and userInfo must be set before sendAttendance runs. Rx subscriptions go
 * into controller.disposables, which onDestroyView disposes.
 */
package app.callback

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import app.R
import app.adapters.EventListLoader
import app.callbacks3.CallbackDispatcher
import app.camera.EventStore
import app.citation.TextViewBinder
import app.contracts.SpeechRecognitionContract
import app.core3.ApiClient
import app.core3.BaseDialogFragment
import app.core3.UserPreferences
import app.database.AppDatabaseHelper
import app.handlers.MultiCallback
import app.helper.AppHelper
import app.network.callbacks.ResponseMapper3
import app.rx.CallbackObserver
import app.sort.SystemData
import urls.UrlBuilder
import app.ui3.DashboardBinding
import views.ViewFinder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.schedulers.Schedulers
import java.util.Date
import java.util.Locale
import pe.telbevio.modules.http.header.EventQrHeader
import pe.telbevio.modules.http.header.StudentEventHeader
import app.callback.QrLoadTask
import app.callback.ResultCallback3

class RegisterAttendanceFragment : BaseDialogFragment() {
    lateinit var controller: EventListLoader
    lateinit var database: EventStore
    lateinit var session: UserPreferences
    lateinit var binding: DashboardBinding
    lateinit var loadingDialog: ProgressDialog
    var firstLoad = true

    /** The same store, dialog and launchers under the names the screen's tasks read. */
    val db: EventStore
        get() = database
    val loading: ProgressDialog
        get() = loadingDialog
    val parentActivity: android.app.Activity
        get() = requireActivity()
    val requestLauncher
        get() = secondResultLauncher
    /**
     * Must be assigned before sendAttendance, which joins its first and second values with "|"
     * through UrlBuilder.join to form the user name.
     */
    lateinit var userInfo: SystemData

    /**
     * Runs QrLoadTask with index 2 on a plain Thread rather than an Rx scheduler, so
     * controller.disposables never tracks or cancels it.
     */
    fun startBackgroundLoad() {
        Thread(QrLoadTask(this, 2)).start()
    }

    /**
     * Both launchers are registered in field initialisers, so registration happens while the
     * fragment is constructed, as the Activity Result API requires. They share the contract and
     * differ only in the ActivityResultHandler index, 0 or 1.
     */
    @JvmField val resultLauncher = registerForActivityResult(SpeechRecognitionContract(0), ActivityResultHandler(this, 0))

    val secondResultLauncher = registerForActivityResult(SpeechRecognitionContract(0), ActivityResultHandler(this, 1))

    /**
     * The dialog is shown only when it is not already visible, which avoids a second show call.
     */
    fun sendAttendance() {
        if (!loadingDialog.isShowing) {
            loadingDialog.show()
        }

        // Each cursor row becomes one StudentEventHeader. Column 1 is read as longitude, 2 as the
        // event name, 4 as latitude, and 6 as epoch milliseconds.
        val cursor = database.queryEvents()

        val rawList = ArrayList<StudentEventHeader>()
        try {
        while (cursor.moveToNext()) {
            val longitude = cursor.getString(1)
            val eventName = cursor.getString(2)
            val latitude = cursor.getString(4)
            // A null column 6 throws NullPointerException and a non-numeric one throws
            // NumberFormatException. Either exception ends the loop and leaves sendAttendance, but
            // the finally block still runs first.
            val time = cursor.getString(6)!!.toLong()
            val formattedDate = AppHelper.formatDate(
                "yyyy-MM-dd'T'HH:mm:ss",
                Date(time),
                Locale.US
            )

            // A null name, latitude, longitude or formatted date fails its !! check here and
            // throws NullPointerException.
            rawList.add(
                StudentEventHeader(
                    eventName!!,
                    latitude!!,
                    longitude!!,
                    formattedDate!!
                )
            )
        }
        } finally {
            // Closing the cursor in finally releases it even when a row conversion throws.
            cursor.close()
        }

        val user = session.userCode
        val userName = UrlBuilder.join(userInfo.first, "|", userInfo.second)
        val schoolYear = session.idSchoolYear
        val peopleId = session.idPerEnc
        val token = session.token

        // The request body pairs the session identity fields with every row. An empty cursor still
        // sends a request with an empty list.
        val document = EventQrHeader(
            user,
            userName,
            schoolYear,
            peopleId,
            token,
            rawList
        )

        // Receives the upload outcome. ShimmerListFragment builds the same class with 1 to receive
        // event loading results.
        val callback = ResultCallback3(this, 0)
        val endpoint =
            "${this.controller.session.url1}/ControlEventos/RegistrarAsistencia"
        // concatMap feeds each response through ResponseMapper3.configApproveCheck and emits the
        // resulting streams one after another, in order.
        val call = ApiClient.getSyncService(controller.context)
            .fetchPayment(endpoint, document)
            .concatMap(ResponseMapper3.configApproveCheck)

        // The work runs on the app's computation scheduler, while results are observed on the
        // Android main thread so the callback can touch views and the dialog.
        val observable = call.subscribeOn(Schedulers.computation)
            .observeOn(AndroidSchedulers.mainThread())

        // Both wrappers hold the same ResultCallback3, and CallbackObserver receives them as its
        // two handlers.
        val builder = MultiCallback(callback, 13)
        val handler = CallbackDispatcher(callback, 15)
        val disposable = CallbackObserver(builder, handler)

        observable.subscribe(disposable)
        // Adding the observer to controller.disposables lets onDestroyView cancel a request that
        // is still in flight.
        controller.disposables.add(disposable)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This inflates with the fragment's own layoutInflater, not the inflater parameter.
        val view = layoutInflater.inflate(2131558868, container, false)

        // Returning Nothing lets each elvis below produce a non-null view type. The resource name
        // in the message identifies which view is missing.
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )

        // Every view of the layout is required; the first missing one aborts the binding
        val firstButton = ViewBindings.findChildViewById<Button>(view, 2131362124) ?: missingView(2131362124)
        val secondButton = ViewBindings.findChildViewById<Button>(view, 2131362125) ?: missingView(2131362125)
        val thirdButton = ViewBindings.findChildViewById<Button>(view, 2131362128) ?: missingView(2131362128)
        val fourthButton = ViewBindings.findChildViewById<Button>(view, 2131362130) ?: missingView(2131362130)
        val firstText = ViewBindings.findChildViewById<TextView>(view, 2131362293) ?: missingView(2131362293)
        val secondText = ViewBindings.findChildViewById<TextView>(view, 2131362361) ?: missingView(2131362361)
        // This view, together with the views at 218 and 220, is only checked for presence and is
        // not passed to the binding.
        ViewBindings.findChildViewById<LinearLayout>(view, 2131362417) ?: missingView(2131362417)
        ViewBindings.findChildViewById<CardView>(view, 2131362419) ?: missingView(2131362419)
        val thirdText = ViewBindings.findChildViewById<TextView>(view, 2131362434) ?: missingView(2131362434)
        ViewBindings.findChildViewById<RelativeLayout>(view, 2131362476) ?: missingView(2131362476)
        val fourthText = ViewBindings.findChildViewById<TextView>(view, 2131363250) ?: missingView(2131363250)
        val firstCard = ViewBindings.findChildViewById<CardView>(view, 2131363314) ?: missingView(2131363314)
        val secondCard = ViewBindings.findChildViewById<CardView>(view, 2131363519) ?: missingView(2131363519)

        // The root must be a RelativeLayout, or this cast throws ClassCastException.
        val layout = view as RelativeLayout
        binding = DashboardBinding(
            layout, firstButton, secondButton, thirdButton, fourthButton,
            firstText, secondText, thirdText, fourthText, firstCard, secondCard
        )

        // This title view comes from the host activity, not from this layout.
        val runTime = requireActivity().findViewById<TextView>(R.id.titleRun)

        loadingDialog =
            AppHelper.createProgressDialog(activity)
        // The dialog stays visible while the QrLoadTask thread started just below runs.
        if (!loadingDialog.isShowing) {
            loadingDialog.show()
        }

        val item = QrLoadTask(this, 0)
        Thread(item).start()

        session = UserPreferences(requireContext())
        val role = session.role
        // Traced: role "_PROFESOR" gives "PRO016", and every other role, for example "_ALUMNO",
        // gives "ADM014".
        val code = if (role == "_PROFESOR") "PRO016" else "ADM014"
        ViewFinder.loadEntries(
            requireContext(), session.idSchoolEnc, code, TextViewBinder(
                runTime, 1
            )
        )

        controller = EventListLoader(requireContext(), session)

        // database is assigned only here, so sendAttendance depends on onCreateView having reached
        // this line.
        database = AppDatabaseHelper(requireContext()).getProcessDao()

        val date = Date()
        // The es-PE locale writes Spanish weekday and month names in lowercase, so the result goes
        // through capitalizeFirst before it is shown.
        val format = AppHelper.formatDate(
            "EEEE, dd 'de' MMMM yyyy",
            date,
            Locale("es", "PE")
        )

        val capitalizedFormat = AppHelper.capitalizeFirst(format)

        (binding.tileCardSix as TextView).text = capitalizedFormat

        // Each of the five views gets its own QrClickListener, with indexes 0 to 4.
        val item3 = QrClickListener(this, 0)
        binding.tileCardOne.setOnClickListener(item3)

        val qrClickListener = QrClickListener(this, 1)
        binding.dashboardIcon.setOnClickListener(qrClickListener)

        val item1 = QrClickListener(this, 2)
        binding.tileCardThree.setOnClickListener(item1)

        val qrClickListener1 = QrClickListener(this, 3)
        binding.tileCardFour.setOnClickListener(qrClickListener1)

        val item2 = QrClickListener(this, 4)
        binding.tileCardFive.setOnClickListener(item2)

        // This second background thread starts only after all fields and listeners are set.
        startBackgroundLoad()

        return binding.dashboardRoot
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This cancels the Rx subscriptions in the controller's container, while the QrLoadTask
        // threads keep running.
        controller.disposables.dispose()
    }
}
