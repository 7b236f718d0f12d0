/*
 * Shows one triage record, chosen by the "id_triage" extra, and loads its details from the
 * school's server. onCreate binds the layout views into binding, sets up the toolbar, the school
 * icon, the actions card listener and a loading GIF, and then calls loadDetails. loadDetails shows
 * the loading image and builds the request header from the id and the stored session values. It
 * then resolves the endpoint from the "urlSchool" preference and subscribes SwitchObserver on the
 * main thread. Each subscription goes into disposables, which onDestroy clears, and going up hands
 * the id and the refreshed flag back as the result.
 */
package pe.telbevio.modules.medicine.triaje.adm

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import app.cas.students.CallbackDispatcher
import app.ui.click.ClickHandler
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import app.ui4.CommonUtils
import app.contracts.SpeechRecognitionContract
import app.core3.ApiClient
import app.core3.BaseActivity
import app.core3.UserPreferences
import reactive.disposable.DisposableContainer
import app.dispatch3.Binding
import mainthread.MainThreadSchedulers
import app.network.callbacks.ResponseMapper3
import app.attendance.SwitchObserver
import pe.telbevio.R
import pe.telbevio.modules.http.header.TriRequestHeader
import app.schedulers.WorkerSchedulers
import urls.UrlBuilder
import utils.PrefUtils
import views.ViewLookup

class TriageAdmDetails: BaseActivity() {

    lateinit var binding: Binding
    /**
     * Created in onCreate from the root view's context; reading it, or pd, before then throws,
     * because it is lateinit.
     */
    lateinit var loadingDialog: UserPreferences
    /** Session preferences (the same object as loadingDialog); their role hides the actions card. */
    val pd: UserPreferences get() = loadingDialog
    /** Whether the triage was already referred to an attention. */
    var isRemote = false
    /** Details of the loaded triage, passed on to the attention form (code, name, grade, reason, person id). */
    var reference = ""
    /**
     * These fields start empty, and neither onCreate nor loadDetails assigns them.
     */
    var resource = ""
    var attention = ""
    var priority = ""
    /** The screen's views; b is another name for binding. */
    val b: Binding get() = binding
    /**
     * Triage id from the "id_triage" extra, empty if the extra is absent; it is sent as the query
     * of every load and returned as the "id" extra when navigating up.
     */
    var idAttendance = ""
    var patientName = ""
    var doctorName = ""
    var diagnosis = ""
    var attendanceDate = ""
    var notes = ""

    /**
     * Starts false and is returned to the caller as the "ref" extra when navigating up.
     */
    var refreshed = false

    /**
     * Holds every observer subscribed by loadDetails, so onDestroy can dispose them and a late
     * response no longer reaches SwitchObserver.
     */
    val disposables = DisposableContainer(0)

    /**
     * Registered as a field initializer, so registration happens before the activity is started,
     * which registerForActivityResult requires.
     */
    val resultLauncher = registerForActivityResult(SpeechRecognitionContract(0) as androidx.activity.result.contract.ActivityResultContract<android.content.Intent, Any?>, CallbackDispatcher(this, 3))

    @SuppressLint("InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent; the root must be a RelativeLayout, because it is cast to one
        // below.
        val view = layoutInflater.inflate(2131558558, null, false)

        // Enlace de las vistas del layout; falla si falta alguna
        val missingView = { id: Int ->
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        // Views not kept in binding are still looked up, so a layout that lacks them fails here
        // with the resource name in the exception.
        ViewLookup.findChildViewById<AppBarLayout>(view, 2131361908) ?: throw missingView(2131361908)
        val actionCard = ViewLookup.findChildViewById<CardView>(view, 2131362092) ?: throw missingView(2131362092)
        val firstLabel = ViewLookup.findChildViewById<TextView>(view, 2131362133) ?: throw missingView(2131362133)
        val secondLabel = ViewLookup.findChildViewById<TextView>(view, 2131362419) ?: throw missingView(2131362419)
        val thirdLabel = ViewLookup.findChildViewById<TextView>(view, 2131362721) ?: throw missingView(2131362721)
        val fourthLabel = ViewLookup.findChildViewById<TextView>(view, 2131362733) ?: throw missingView(2131362733)
        ViewLookup.findChildViewById<TextView>(view, 2131362857) ?: throw missingView(2131362857)
        ViewLookup.findChildViewById<LinearLayout>(view, 2131363040) ?: throw missingView(2131363040)
        val photo = ViewLookup.findChildViewById<ImageView>(view, 2131363087) ?: throw missingView(2131363087)
        val schoolIcon = ViewLookup.findChildViewById<ImageView>(view, 2131363097) ?: throw missingView(2131363097)
        val fifthLabel = ViewLookup.findChildViewById<TextView>(view, 2131363208) ?: throw missingView(2131363208)
        val sixthLabel = ViewLookup.findChildViewById<TextView>(view, 2131363250) ?: throw missingView(2131363250)
        ViewLookup.findChildViewById<LinearLayout>(view, 2131363481) ?: throw missingView(2131363481)
        val emptyCard = ViewLookup.findChildViewById<CardView>(view, 2131363526) ?: throw missingView(2131363526)
        val contentCard = ViewLookup.findChildViewById<CardView>(view, 2131363547) ?: throw missingView(2131363547)
        val toolbar = ViewLookup.findChildViewById<Toolbar>(view, 2131364144) ?: throw missingView(2131364144)
        val rootLayout = view as RelativeLayout
        binding = Binding(rootLayout, actionCard, firstLabel, secondLabel, thirdLabel, fourthLabel,
            photo, schoolIcon, fifthLabel, sixthLabel, emptyCard, contentCard, toolbar)
        setContentView(rootLayout)
        // The toolbar becomes the action bar with the up arrow enabled; pressing the arrow runs
        // onSupportNavigateUp.
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }

        // Must run before any use of pd, which simply returns this object.
        loadingDialog = UserPreferences(binding.rootLayout.context)
        CommonUtils.loadSchoolIcon(binding.schoolIcon, this)

        // A missing extra gives an empty id, which is still sent to the server as the query.
        idAttendance = intent.getStringExtra("id_triage") ?: ""

        binding.actionCard.setOnClickListener(
            ClickHandler(this, 10)
        )
        // The GIF goes into photo, which loadDetails shows while it hides both cards.
        Glide.with(binding.rootLayout.context)
            .asGif()
            .centerInside()
            .load(R.drawable.ic_guardian_main)
            .into(binding.photo)

        loadDetails()
    }

    /**
     * Can be called again to reload; each call adds one more observer to disposables.
     */
    fun loadDetails() {
        // Only if photo has been hidden are both cards hidden and photo shown again; otherwise the
        // visibilities stay as they are.
        if (binding.photo.visibility == View.GONE) {
            binding.contentCard.visibility = View.GONE
            binding.photo.visibility = View.VISIBLE
            binding.emptyCard.visibility = View.GONE
        }

        val context = binding.rootLayout.context

        // Solicitud de datos
        val query = idAttendance
        // Missing preferences or keys give an empty idPeople and token instead of a failure.
        val sharedPreferences: SharedPreferences? = context.getSharedPreferences("pref_user", Context.MODE_PRIVATE)
        val idPeople = sharedPreferences?.getString("idPeople", "") ?: ""
        val token = sharedPreferences?.getString("token", "") ?: ""

        val header = TriRequestHeader(query, idPeople, token)
        Log.d("header", "$header")
        // Fallback base, kept when the preferences are unavailable or the stored school URL is too
        // short.
        var currentUrl = "https://google.com/"
        if (sharedPreferences != null) {
            val schoolUrl = if (sharedPreferences.getString("urlSchool", "https://google.com/") != null) {
                PrefUtils.getTrimmedPref(sharedPreferences, "urlSchool", "https://google.com/")
            } else {
                "https://google.com/"
            }
            // A value of one character or fewer keeps the fallback; a longer value gets a trailing
            // slash unless it already ends with one.
            if (schoolUrl.length > 1) {
                currentUrl = if (!PrefUtils.endsWithIgnoreCase(schoolUrl, 1, "/")) {
                    "$schoolUrl/"
                } else {
                    schoolUrl
                }
            }
        }
        // The endpoint path is appended to a base that now ends with a slash.
        currentUrl = UrlBuilder.appendPath(currentUrl, "/medico/Triaje/Triaje_Obtener")

        // concatMap passes each response, in order, through ResponseMapper3.wcItemsResult before
        // the observer sees it.
        val observable = ApiClient.getLinkService(context).fetchGradeSheet(currentUrl, header)
            .concatMap(ResponseMapper3.wcItemsResult)
        // The request runs on the computation scheduler, and results arrive on the main thread,
        // where SwitchObserver can touch views.
        val call = observable
            .subscribeOn(WorkerSchedulers.computation)
            .observeOn(MainThreadSchedulers.mainThread())

        val observer = SwitchObserver(this, 10)
        call.subscribe(observer)
        disposables.add(observer)
    }

    /**
     * Puts the id and the refreshed flag into this activity's own intent and returns it as the
     * RESULT_OK data, then finishes; returning false leaves up navigation to this method alone.
     */
    override fun onSupportNavigateUp(): Boolean {
        intent.putExtra("id", idAttendance)
        intent.putExtra("ref", refreshed)
        setResult(RESULT_OK, intent)
        finish()
        return false
    }

    /**
     * Clearing before super.onDestroy disposes any request still running, so no callback reaches
     * the destroyed activity.
     */
    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

}
