/*
 * Shows one person's triage screen and loads the options for its spinner from the school server.
 * onCreate inflates the layout and binds its views into binding. It fills the name and grade from
 * the intent extras and wires the spinner and both cards. It then reads the base URL, idPeople and
 * token from the "pref_user" preferences and requests the Medico/Triaje/Gravedad_Combo endpoint.
 * The response is delivered on the main thread to TriageLoadObserver, which is kept in disposables
 * until onDestroy clears it.
 */
package pe.telbevio.modules.medicine.triaje.adm

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import com.google.android.material.appbar.AppBarLayout
import app.academic.ComboOption
import app.adapter3.ItemListAdapter
import app.adapter3.TriageLoadObserver
import app.adapters.ManualAssistanceActionListener
import app.attendance.TaskRunnable
import app.cas.students.CallbackDispatcher
import app.contracts.SpeechRecognitionContract
import app.core3.ApiClient
import app.core3.BaseActivity
import app.databinding.ChatItemBinding
import app.dispatch.SpinnerSelectListener
import app.helper.AppHelper
import app.network.callbacks.ResponseMapper3
import schedulers.SchedulerProvider
import app.sort.SystemData
import app.ui.click.ClickHandler
import views.ViewFinder
import pe.telbevio.modules.http.header.BaseHeader
import reactive.disposable.DisposableContainer

class TriageLoadQrInfo : BaseActivity() {

    /**
     * Assigned in onCreate before any view is touched; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ChatItemBinding

    /** The same views under the name the dictation callback reads. */
    val b: ChatItemBinding
        get() = binding
    lateinit var typeAdapter: ItemListAdapter
    lateinit var presenter: ComboOption
    lateinit var progress: ProgressDialog
    /**
     * The list handed to typeAdapter, which backs the spinner.
     */
    lateinit var types: ArrayList<Any>
    lateinit var deviceInfo: SystemData
    @JvmField
    val disposables = DisposableContainer(0)
    @JvmField
    val launcher = registerForActivityResult(
        SpeechRecognitionContract(0) as androidx.activity.result.contract.ActivityResultContract<android.content.Intent, Any?>,
        CallbackDispatcher(this, 5)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = this.layoutInflater.inflate(2131558560, null, false)
        // Returning Nothing lets each elvis below yield a non-null view, or fail with the resource
        // name of the view that is absent.
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Bind the layout's views; a missing one fails with its resource name
        ViewFinder.findChildView<AppBarLayout>(view, 2131361908) ?: missing(2131361908)
        val actionCard = ViewFinder.findChildView<CardView>(view, 2131362068) ?: missing(2131362068)
        val submitCard = ViewFinder.findChildView<CardView>(view, 2131362099) ?: missing(2131362099)
        val gradeText = ViewFinder.findChildView<TextView>(view, 2131362721) ?: missing(2131362721)
        ViewFinder.findChildView<ImageView>(view, 2131362790) ?: missing(2131362790)
        ViewFinder.findChildView<TextView>(view, 2131362857) ?: missing(2131362857)
        ViewFinder.findChildView<LinearLayout>(view, 2131363040) ?: missing(2131363040)
        ViewFinder.findChildView<ImageView>(view, 2131363087) ?: missing(2131363087)
        val iconImage = ViewFinder.findChildView<ImageView>(view, 2131363097) ?: missing(2131363097)
        val inputText = ViewFinder.findChildView<EditText>(view, 2131363208) ?: missing(2131363208)
        val nameText = ViewFinder.findChildView<TextView>(view, 2131363250) ?: missing(2131363250)
        ViewFinder.findChildView<LinearLayout>(view, 2131363481) ?: missing(2131363481)
        ViewFinder.findChildView<CardView>(view, 2131363547) ?: missing(2131363547)
        val toolbar = ViewFinder.findChildView<Toolbar>(view, 2131364144) ?: missing(2131364144)
        val spinner = ViewFinder.findChildView<AppCompatSpinner>(view, 2131364194) ?: missing(2131364194)
        // The inflated layout's root must be a RelativeLayout, or this cast throws
        // ClassCastException.
        val root = view as RelativeLayout

        binding = ChatItemBinding(
            root, actionCard, submitCard, gradeText, iconImage,
            inputText, nameText, toolbar, spinner
        )
        setContentView(root)
        // The toolbar has to become the action bar first; until then supportActionBar is null,
        // hence the safe call.
        setSupportActionBar(this.binding.toolbar as Toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        AppHelper.loadSchoolIcon(this.binding.iconImage as ImageView, this)
        // Created here and shown further down, just before the request is sent.
        this.progress = AppHelper.createProgressDialog(this)
        Thread(TaskRunnable(this, 19)).start()

        // Each absent extra becomes an empty string, so the code below never handles null.
        val code = this.intent.getStringExtra("code") ?: ""
        var name = this.intent.getStringExtra("name") ?: ""
        val grade = intent.getStringExtra("grade") ?: ""
        val studentId = this.intent.getStringExtra("id") ?: ""
        // An underscore in grade marks an administrative person: "ADM_1" gives "_ADMINISTRATIVO",
        // while "5B" gives "_ALUMNO".
        val type = if (grade.contains("_")) "_ADMINISTRATIVO" else "_ALUMNO"

        // For example, name "A" with code "12" becomes "A (12)"; with an empty code the name is
        // shown as it is.
        if (code.isNotEmpty()) name = "$name ($code)"

        (this.binding.nameText as TextView).text = name

        // Only students show their grade; administrative people get a blank field.
        val safeGrade = if (type == "_ALUMNO") grade else ""
        (this.binding.gradeText as TextView).text = safeGrade

        this.types = ArrayList<Any>()
        this.typeAdapter = ItemListAdapter(0, this.types)
        (this.binding.spinner as AppCompatSpinner).adapter = this.typeAdapter
        (this.binding.spinner as AppCompatSpinner).onItemSelectedListener = SpinnerSelectListener(
            this,
            4
        )

        (this.binding.actionCard as CardView).setOnClickListener(ClickHandler(this, 12))
        (this.binding.submitCard as CardView).setOnClickListener(
            ManualAssistanceActionListener(
                this,
                studentId, type, 2
            )
        )

        // Guarded so an already visible dialog is not shown a second time.
        if (!this.progress.isShowing) {
            this.progress.show()
        }

        val context = (this.binding.root as RelativeLayout).context
        val sharedPreferences = context.getSharedPreferences(
            "pref_user",
            Context.MODE_PRIVATE
        )
        // Used when the preference is absent or too short to be a URL.
        var baseUrl = "https://google.com/"

        // School base URL, always ending in a slash
        if (sharedPreferences != null) {
            val url = if (sharedPreferences.getString("urlSchool", baseUrl) != null)
                sharedPreferences.getString("urlSchool", baseUrl).toString() else baseUrl
            if (url.length > 1) {
                baseUrl = if (!url.endsWith("/")) "$url/" else url
            }
        }

        val url = baseUrl + "/Medico/Triaje/Gravedad_Combo"
        val api = ApiClient.getLinkService(context)

        // Missing values go into the header as empty strings.
        val personId = sharedPreferences?.getString("idPeople", "") ?: ""
        val token = sharedPreferences?.getString("token", "") ?: ""

        val header = BaseHeader(personId, token)
        // ResponseMapper3.wcResult runs on each response. The network work runs on the IO
        // scheduler, and the observer is called on the main thread, so it can update views.
        val observable = api.fetchGradeReport(url, header)
            .concatMap(ResponseMapper3.wcResult)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(SchedulerProvider.mainThread())
        val observer = TriageLoadObserver(this, 0)
        observable.subscribe(observer)

        // Added so that onDestroy can clear the subscription.
        this.disposables.add(observer)
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy.
        this.disposables.clear()
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Sends the toolbar up arrow through the back dispatcher, so it runs the same back
        // handling as the system back button.
        onBackPressedDispatcher.onBackPressed()
        return false
    }
}
