/*
 * Shows an editing screen for visitors, which loads the list of reception types from the server
 * into a spinner and draws one chip for each visitor. onCreate builds the view binding by hand,
 * shows a progress dialog and starts the request. The result goes through a CounterController,
 * whose view is this activity, and comes back in showNotes, which fills the list shared with the
 * spinner's adapter and hides the dialog. setRefreshing2 handles a finished save by closing the
 * screen. renderVisitors rebuilds the chip row from dataVisiting each time it is called.
 */
package pe.telbevio.modules.reception.visitor

import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.appbar.AppBarLayout
import app.adapter3.ItemListAdapter
import bindings.ActivityCommentBinding
import clicks.ItemClickListener
import app.contracts.SpeechRecognitionContract
import app.core3.ApiClient
import app.core3.BaseActivity
import app.notes.ui.CounterController
import app.notes.ui.ModeObserver
import app.notes.ui.NotesView
import app.notes.ui.ResponseMapper
import dispatch.DispatchRunnable
import app.helper.AppHelper
import pe.telbevio.R
import pe.telbevio.modules.http.header.BaseHeader
import schedulers.SchedulerPool
import app.dispatch.SpinnerSelectListener
import app.sort.SystemData
import schedulers.SchedulerProvider
import app.visiting.CounterPersonBase
import app.visiting.CounterVisitingBase
import app.visiting.CounterVisitingItem
import app.visiting.TypeReceptionItem
import app.visitor.listeners.EditClickListener
import app.visitor.listeners.EditResultCallback

/**
 * Implements NotesView so the CounterController can call back into the screen; among the
 * callbacks, only showNotes and setRefreshing2 have bodies.
 */
class VisitingEdit : BaseActivity(), NotesView {
    lateinit var presenter: TypeReceptionItem
    lateinit var loading: ProgressDialog
    /**
     * renderVisitors draws one chip per element of this list; onCreate only resets it to an empty
     * list.
     */
    lateinit var dataVisiting: ArrayList<CounterVisitingItem>
    lateinit var helper: SystemData
    lateinit var binding: ActivityCommentBinding
    lateinit var controller: CounterController
    /**
     * The adapter is built on this same list instance, so showNotes must change its contents in
     * place; assigning a new list would leave the spinner showing the old one.
     */
    lateinit var data: ArrayList<TypeReceptionItem>
    lateinit var adapter: ItemListAdapter
    /**
     * Holds the "idPerEnc" intent extra, or an empty string when the extra is absent.
     */
    var personId = ""
    /**
     * Both launchers are registered as property initializers because registerForActivityResult
     * must be called before the activity reaches STARTED. The second argument to
     * EditResultCallback tells the two results apart.
     */
    val startLauncher = registerForActivityResult(
        SpeechRecognitionContract(0), EditResultCallback(this, 0)
    )
    val pickLauncher = registerForActivityResult(
        SpeechRecognitionContract(0), EditResultCallback(this, 1)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent; this root is later passed to setContentView.
        val view = layoutInflater.inflate(2131558569, null, false)

        // Finds a required child view or fails naming the missing ID
        fun <T : View> required(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Views whose lookup result is not kept are still looked up, so a layout lacking any of
        // them fails here with the missing ID's name.
        required<AppBarLayout>(2131361909)
        val firstCard = required<CardView>(2131362014)
        required<TextView>(2131362025)
        val secondCard = required<CardView>(2131362033)
        val thirdCard = required<CardView>(2131362068)
        val firstInput = required<EditText>(2131362498)
        val secondInput = required<EditText>(2131362600)
        required<ImageView>(2131362790)
        required<LinearLayout>(2131363040)
        val logoImage = required<ImageView>(2131363097)
        required<LinearLayout>(2131363481)
        required<LinearLayout>(2131363524)
        required<LinearLayout>(2131363555)
        val visitorsLayout = required<FlexboxLayout>(2131363572)
        required<LinearLayout>(2131363573)
        required<LinearLayout>(2131363587)
        required<LinearLayout>(2131363592)
        val thirdInput = required<EditText>(2131363992)
        val titleText = required<TextView>(2131364113)
        val toolbar = required<Toolbar>(2131364144)
        val typeSpinner = required<AppCompatSpinner>(2131364194)
        // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
        val rootLayout = view as ConstraintLayout
        binding = ActivityCommentBinding(
            rootLayout, firstCard, secondCard, thirdCard, firstInput,
            secondInput, logoImage, visitorsLayout, thirdInput, titleText,
            toolbar, typeSpinner
        )
        setContentView(rootLayout)
        // The toolbar must be set as the support action bar before supportActionBar is read, or
        // that read returns null.
        setSupportActionBar(binding.toolbar as Toolbar)
        val actionBar = this.supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        val href = DispatchRunnable(this, 14)
        Thread(href).start()

        (binding.titleText as TextView).text = "Visitantes"

        this.dataVisiting = ArrayList()
        this.personId = intent.getStringExtra("idPerEnc") ?: ""

        // The dialog stays on screen until showNotes or setRefreshing2 dismisses it.
        loading = AppHelper.createProgressDialog(this)
        AppHelper.loadSchoolIcon(binding.logoImage as ImageView, this)

        val counterController = CounterController()
        // The controller takes its context from the root view, and the request below reads
        // preferences through it.
        counterController.context = (binding.rootView as ConstraintLayout).context
        counterController.view = this
        controller = counterController

        if (!loading.isShowing) loading.show()

        val context = controller.context
        val pref = context.getSharedPreferences("pref_user", MODE_PRIVATE)
        val api = ApiClient.getProfileService(context)

        val raw = pref?.getString("urlSchool", "https://google.com/")
        // A missing, null or empty stored URL falls back to the default base.
        val url = if (raw.isNullOrEmpty()) "https://google.com/" else raw

        // ensure ends with '/'
        val usePath = if (url.length <= 1) "https://google.com/"
        else if (url.endsWith("/")) url
        else "$url/"

        val finalUrl = "$usePath/Counter/Listar_Tipo_Recepcion"
        // Both values become empty strings when there are no preferences or the key is missing,
        // and they go into the request header.
        val idPeople = if (pref == null) "" else pref.getString("idPeople", "")
        val token = if (pref == null) "" else pref.getString("token", "")
        // The response is unwrapped by concatMap, fetched on a background scheduler and delivered
        // on the main scheduler to ModeObserver, which passes it on to the controller.
        api.fetchStudentHistory(finalUrl, BaseHeader(idPeople, token))
            .concatMap(ResponseMapper.unwrapTypeReception)
            .subscribeOn(SchedulerPool.background)
            .observeOn(SchedulerProvider.main())
            .subscribe(ModeObserver(controller, 5))

        this.data = ArrayList()
        // showNotes writes to data and adapter, so both must exist before the response is
        // delivered.
        this.adapter = ItemListAdapter(10, this.data as ArrayList<Any>)

        (binding.typeSpinner as AppCompatSpinner).onItemSelectedListener =
            SpinnerSelectListener(this, 12)
        (binding.typeSpinner as AppCompatSpinner).adapter = this.adapter

        (binding.firstCard as CardView).setOnClickListener(EditClickListener(this, 0))
        (binding.thirdCard as CardView).setOnClickListener(EditClickListener(this, 1))
        (binding.secondCard as CardView).setOnClickListener(EditClickListener(this, 2))
    }


    override fun onSupportNavigateUp(): Boolean {
        this.onBackPressedDispatcher.onBackPressed()
        return false
    }

    override fun showSummary(summary: CounterPersonBase) {
    }

    override fun showCourse(course: CounterVisitingBase) {
    }

    /**
     * The cast is unchecked; an element that is not a TypeReceptionItem only fails later, when it
     * is read as one.
     */
    override fun showNotes(items: ArrayList<*>) {
        data.clear()
        data.addAll(items as ArrayList<TypeReceptionItem>)
        adapter.notifyDataSetChanged()
        if (loading.isShowing) {
            loading.dismiss()
        }
    }

    override fun showList(items: ArrayList<*>) {
    }

    override fun showItems(items: ArrayList<*>) {
    }

    override fun showMessage(message: String?) {
    }

    override fun setLoading(refreshing: Boolean) {
    }

    /**
     * Always closes the screen after dismissing the dialog; the success toast appears only when
     * the argument is true.
     */
    override fun setRefreshing2(refreshing: Boolean) {
        if (loading.isShowing) loading.dismiss()
        if (refreshing) {
            Toast.makeText((binding.rootView as ConstraintLayout).context, "Se guardó correctamente.", Toast.LENGTH_SHORT).show()
        }
        this.onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Removes all existing chips first, so repeated calls never leave duplicates.
     */
    fun renderVisitors() {
        val inflater = layoutInflater

        // Clear existing views (if any)
        (binding.visitorsLayout as FlexboxLayout).removeAllViews()

        // Loop through each visitor to inflate, bind and add to layout
        for (item in dataVisiting) {
            // Each chip is inflated with no parent, and only a fully bound chip is added to
            // visitorsLayout.
            val view = inflater.inflate(R.layout.item_chip, null, false)

            // missingId always names the lookup that failed; if chipCard is found but
            // labelTextView is not, the exception names labelTextView.
            var missingId = R.id.chipCard
            val chipCard = ViewBindings.findChildViewById<CardView>(view, R.id.chipCard)
            if (chipCard != null) {
                missingId = R.id.labelTextView
                val titleTxt = ViewBindings.findChildViewById<TextView>(view, R.id.labelTextView)
                if (titleTxt != null) {
                    val layout = view as LinearLayout

                    // Setup the contents
                    titleTxt.text = item.desCod ?: ""
                    // The listener keeps a reference to this visitor, so a tap acts on the item
                    // that belongs to this chip.
                    chipCard.setOnClickListener(ItemClickListener(20, this, item))

                    // add the LinearLayout to the parent layout container
                    (binding.visitorsLayout as FlexboxLayout).addView(layout)
                    // Skips the throw below, which runs only when one of the two lookups returned
                    // null.
                    continue
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
