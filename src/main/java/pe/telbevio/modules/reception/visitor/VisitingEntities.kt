/*
 * Shows a searchable, paged list of visitors fetched from the school server, and opens a detail
 * screen for a chosen entry. onCreate checks the inflated layout, builds the binding, and wires
 * the controller, the adapter, the search field and the listeners. loadVisitors builds a request
 * from stored preferences and runs it on the IO scheduler. The result is delivered on the main
 * thread to a ModeObserver that holds the controller. showSummary fills the `data` list that the
 * adapter reads. binding and controller must be set in onCreate before loadVisitors or showSummary
 * runs.
 */
package pe.telbevio.modules.reception.visitor

import callbacks.MultiCallback

import app.notes.ui.CounterController
import app.notes.ui.ModeObserver
import app.notes.ui.NotesView
import app.notes.ui.ResponseMapper

import app.visitor.listeners.EntitiesClickListener
import app.visitor.listeners.EntitiesResultCallback
import app.visitor.listeners.MultiTypeAdapter

import results.ResultHandler

import app.contracts.SpeechRecognitionContract

import app.core3.ApiClient
import app.core3.BaseActivity
import app.core3.UserPreferences

import dispatch.DispatchRunnable

import app.helper.AppHelper

import app.util4.AppUtils

import search.QueryListener

import app.visiting.CounterPersonBase
import app.visiting.CounterVisitingBase

import databinding.ChatItemBinding

import views.ViewFinder

import pe.telbevio.modules.http.header.PageTextHeader2

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.R
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.appbar.AppBarLayout
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout
import com.todkars.shimmer.ShimmerRecyclerView

/**
 * Of the NotesView callbacks, only showSummary has a body in this screen.
 */
class VisitingEntities : BaseActivity(), NotesView {
    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    /**
     * Carries this activity's context and this activity as its view; loadVisitors takes the
     * context back from here.
     */
    lateinit var controller: CounterController
    lateinit var searchEdit: EditText
    /**
     * Reads the same `data` instance that showSummary mutates, so it must be notified after each
     * change.
     */
    lateinit var adapter: MultiTypeAdapter
    lateinit var binding: ChatItemBinding
    /**
     * Holds the page last requested by loadVisitors.
     */
    var pageNumber: Int = 1
    /**
     * Created in onCreate before the adapter and never reassigned, because the adapter keeps this
     * exact instance.
     */
    lateinit var data: ArrayList<Any>

    /**
     * Used by openVisitDetail for both destination screens.
     */
    val resultLauncher =
        registerForActivityResult(SpeechRecognitionContract(0), EntitiesResultCallback(this, 0))

    /**
     * Registered as a field initializer, so registration happens before the activity starts, as
     * the Activity Result API requires.
     */
    val negativeLauncher =
        registerForActivityResult(SpeechRecognitionContract(0), EntitiesResultCallback(this, 1))

    val editLauncher =
        registerForActivityResult(SpeechRecognitionContract(0), ResultHandler(9) as androidx.activity.result.ActivityResultCallback<results.IntentResult>)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and is set as the content view further down.
        val view = layoutInflater.inflate(2131558570, null, false)

        // Looks up a required child view; the first missing one aborts with its resource name
        fun <T : View> requireChild(id: Int): T =
            ViewFinder.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        // Checked for presence only and not kept; a missing view throws before setContentView is
        // reached.
        requireChild<AppBarLayout>(2131361909)
        val cardFirst = requireChild<CardView>(2131362015)
        requireChild<TextView>(2131362024)
        requireChild<TextView>(2131362025)
        val cardSecond = requireChild<CardView>(2131362033)
        requireChild<LinearLayout>(2131363040)
        val recyclerView = requireChild<ShimmerRecyclerView>(2131363057)
        val iconView = requireChild<ImageView>(2131363097)
        requireChild<LinearLayout>(2131363481)
        val refreshLayout = requireChild<SwipyRefreshLayout>(2131363732)
        val searchView = requireChild<SearchView>(2131363829)
        val titleView = requireChild<TextView>(2131364113)
        val toolbar = requireChild<Toolbar>(2131364144)
        // The root of the inflated layout must be a ConstraintLayout, or this cast fails.
        val root = view as ConstraintLayout

        // The binding fields are filled by position: here the third argument becomes secondView,
        // the sixth refreshOrErrorView and the seventh searchOrRefreshView. Each use casts the
        // field back to its real type.
        binding = ChatItemBinding(
            root, cardFirst, cardSecond, recyclerView, iconView, refreshLayout,
            searchView, titleView, toolbar
        )
        setContentView(root)
        setSupportActionBar(binding.toolbar as Toolbar)
        // The up arrow ends in onSupportNavigateUp.
        getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)

        (binding.titleView as TextView).setText("Visitantes")

        AppHelper.createProgressDialog(this)
        AppHelper.loadSchoolIcon(
            binding.iconView as ImageView,
            this
        )

        val context = (binding.root as ConstraintLayout).context

        // The controller is configured before the adapter and listeners are built.
        val controllerVisiting = CounterController()
        controllerVisiting.context = context
        controllerVisiting.view = this

        controller = controllerVisiting

        data = ArrayList()

        val pHolder = MultiCallback(this, 10)

        adapter = MultiTypeAdapter(data, pHolder, 1)
        (binding.recyclerView as ShimmerRecyclerView).adapter = adapter
        val linearLayoutManager = LinearLayoutManager(context)
        (binding.recyclerView as ShimmerRecyclerView).setLayoutManager(linearLayoutManager)

        // R here is androidx.appcompat.R, so this id and the attributes below resolve against
        // appcompat's SearchView layout and theme.
        searchEdit = (binding.searchOrRefreshView as SearchView)
            .findViewById<View>(R.id.search_src_text) as EditText
        searchEdit.hint = Html.fromHtml("<small>Buscar por nombre o código</small>")

        val foregroundColor =
            AppUtils.resolveViewColor(binding.root as ConstraintLayout, R.attr.editTextColor) // Get the current  foreground color
        val colorCompatAccent =
            AppUtils.resolveViewColor(binding.root as ConstraintLayout, R.attr.colorAccent)
        searchEdit.setTextColor(foregroundColor)

        val magImage =
            (binding.searchOrRefreshView as SearchView).findViewById<View>(R.id.search_mag_icon) as ImageView
        // mutate() gives this icon its own drawable state, so the tint does not spread to other
        // users of the same drawable.
        magImage.getDrawable().mutate().setColorFilter(colorCompatAccent, PorterDuff.Mode.SRC_IN)

        (binding.searchOrRefreshView as SearchView).setOnQueryTextListener(QueryListener(this, 11))

        (binding.refreshOrErrorView as SwipyRefreshLayout).post(DispatchRunnable(this, 15))

        (binding.refreshOrErrorView as SwipyRefreshLayout).setOnRefreshListener(
            EntitiesResultCallback(this, 2)
        )

        (binding.secondView as CardView).setOnClickListener(EntitiesClickListener(this, 0))

        (binding.cardFirst as CardView).setOnClickListener(EntitiesClickListener(this, 1))
    }

    /**
     * Delegates to the back dispatcher rather than to the default up navigation.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return false
    }

    /**
     * Shows the loading shimmer, records the page, and requests that page of people matching the
     * filter.
     */
    fun loadVisitors(
        page: Int,
        filtro: String,
    ) {
        // The shimmer is only shown if it is not already visible, so repeated loads do not restart
        // it.
        if (!(binding.recyclerView as ShimmerRecyclerView).isShimmerShowing()) {
            (binding.recyclerView as ShimmerRecyclerView).showShimmer()
        }
        pageNumber = page

        val context = controller.context

        // Year, person id and token are read fresh from preferences on every call.
        val preferenceApp = UserPreferences(context)

        val idAnio = preferenceApp.schoolYear
        val idPeople = preferenceApp.idPerEnc
        val token = preferenceApp.token

        // This local shadows the `data` field and is only the request body.
        val data = PageTextHeader2(
            page,
            filtro,
            idAnio,
            idPeople,
            token
        )

        Log.d("info", data.toString())

        val url = preferenceApp.schoolUrl + "/Counter/Listar_Counter_Personas"

        val tokenServices = ApiClient.getProfileService(context)
        // Each response goes through ResponseMapper.unwrapCounter before reaching ModeObserver on
        // the main thread.
        tokenServices.listCounterPersons(url, data)
            .concatMap(ResponseMapper.unwrapCounter)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(ModeObserver(controller, 1))
    }

    /**
     * A page number of 1 or less replaces the list; any higher page appends. For example, page 1
     * with 20 rows gives 20 rows, then page 2 with 20 rows gives 40, and a later page 1 resets to
     * that page's rows.
     */
    override fun showSummary(items: CounterPersonBase) {
        if (items.pagAct <= 1) {
            data.clear()
            data.addAll(items.list)
        } else {
            data.addAll(items.list)
        }
        // The whole list is rebound because rows may have been both cleared and added.
        adapter.notifyDataSetChanged()

        // Hides the shimmer and stops the pull indicator once the page is shown.
        if ((binding.recyclerView as ShimmerRecyclerView).isShimmerShowing()) {
            (binding.recyclerView as ShimmerRecyclerView).hideShimmer()
        }
        (binding.refreshOrErrorView as SwipyRefreshLayout).setRefreshing(false)
    }

    /**
     * This callback and the others below have empty bodies here.
     */
    override fun showList(items: ArrayList<Any>) {
    }

    override fun setRefreshing2(summary: Boolean) {
    }

    override fun showCourse(items: CounterVisitingBase) {
    }

    override fun showItems(items: ArrayList<Any>) {
    }

    override fun showNotes(items: ArrayList<Any>) {
    }

    override fun showMessage(msg: String?) {
    }

    override fun setLoading(state: Boolean) {
    }

    /**
     * An exact, case-sensitive match on "_VISITING" opens VisitingEdit; any other value opens
     * VisitingNegative. Both pass idPerEnc, which may be null, and both use resultLauncher.
     */
    fun openVisitDetail(idPerEnc: String?, people: String) {
        if (people.equals("_VISITING")) {
            val intentPrincipal = Intent((binding.root as ConstraintLayout).context, VisitingEdit::class.java)
            intentPrincipal.putExtra("idPerEnc", idPerEnc)
            resultLauncher.launch(intentPrincipal)
        } else {
            val intentPrincipal = Intent((binding.root as ConstraintLayout).context, VisitingNegative::class.java)
            intentPrincipal.putExtra("idPerEnc", idPerEnc)
            resultLauncher.launch(intentPrincipal)
        }
    }
}
