/*
 * Searches triage records either by name or code or by a date range, and lists the results.
 * onCreate binds the layout, sets up the list with AttentionListAdapter over items, restyles the
 * search field, and attaches the query listener and the three card listeners. applyFilter uses
 * startDate, endDate and the trimmed query to decide whether to call loadItems and whether to show
 * resultContainer. loadItems shows the shimmer and subscribes SwitchObserver on the main thread.
 * Subscriptions are kept in disposables and cleared in onDestroy.
 */
package pe.telbevio.modules.medicine.triaje.adm

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.cas.students.CallbackDispatcher
import com.google.android.material.appbar.AppBarLayout
import com.todkars.shimmer.ShimmerRecyclerView
import app.ui4.CommonUtils
import app.contracts.SpeechRecognitionContract
import app.core3.BaseActivity
import core.ItemClickHandler
import reactive.disposable.DisposableContainer
import app.ui.ActionDispatcher
import app.adapter3.AttentionListAdapter
import app.adapter3.TriageFilterClickListener
import mainthread.MainThreadSchedulers
import app.network.callbacks.ApiRequests
import app.attendance.SwitchObserver
import pe.telbevio.R
import app.schedulers.WorkerSchedulers
import app.ui3.SearchScreenBinding
import views.ViewLookup
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class TriageListFilter: BaseActivity() {

    lateinit var binding: SearchScreenBinding
    /**
     * A date search needs both bounds; if either is null, applyFilter searches by text only.
     */
    var startDate: Calendar? = null
    var endDate: Calendar? = null


    /**
     * Registered as a field initializer, so registration happens before the activity is started,
     * as registerForActivityResult requires.
     */
    val filterLauncher =
        registerForActivityResult(SpeechRecognitionContract(0) as androidx.activity.result.contract.ActivityResultContract<android.content.Intent, Any?>, CallbackDispatcher(this, 4))
    /**
     * Collects the observers of loadItems, so onDestroy can dispose any that are still running.
     */
    val disposables = DisposableContainer(0)

    lateinit var adapter: AttentionListAdapter
    /**
     * Result rows given to the adapter; applyFilter clears this list before every search.
     */
    val items: ArrayList<Any> = ArrayList()

    @SuppressLint("InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent; the root is cast to RelativeLayout further down.
        val view = layoutInflater.inflate(2131558559, null, false)

        // Enlace de las vistas del layout; falla si falta alguna
        val missingView = { id: Int ->
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        // Views not kept in the binding are still required, so a layout without them fails with
        // the resource name in the exception.
        ViewLookup.findChildViewById<AppBarLayout>(view, 2131361908) ?: throw missingView(2131361908)
        val filterCard = ViewLookup.findChildViewById<CardView>(view, 2131362029) ?: throw missingView(2131362029)
        val resultCard = ViewLookup.findChildViewById<CardView>(view, 2131362054) ?: throw missingView(2131362054)
        val summaryCard = ViewLookup.findChildViewById<CardView>(view, 2131362114) ?: throw missingView(2131362114)
        val firstLabel = ViewLookup.findChildViewById<TextView>(view, 2131362710) ?: throw missingView(2131362710)
        val resultContainer = ViewLookup.findChildViewById<LinearLayout>(view, 2131362755) ?: throw missingView(2131362755)
        ViewLookup.findChildViewById<LinearLayout>(view, 2131363040) ?: throw missingView(2131363040)
        val resultList = ViewLookup.findChildViewById<ShimmerRecyclerView>(view, 2131363057) ?: throw missingView(2131363057)
        val iconView = ViewLookup.findChildViewById<ImageView>(view, 2131363097) ?: throw missingView(2131363097)
        ViewLookup.findChildViewById<LinearLayout>(view, 2131363481) ?: throw missingView(2131363481)
        val queryView = ViewLookup.findChildViewById<SearchView>(view, 2131363829) ?: throw missingView(2131363829)
        val secondLabel = ViewLookup.findChildViewById<TextView>(view, 2131364137) ?: throw missingView(2131364137)
        val appBar = ViewLookup.findChildViewById<Toolbar>(view, 2131364144) ?: throw missingView(2131364144)
        val rootLayout = view as RelativeLayout
        binding = SearchScreenBinding(rootLayout, filterCard, resultCard, summaryCard, firstLabel,
            resultContainer, resultList, iconView, queryView, secondLabel, appBar)
        setContentView(rootLayout)
        setSupportActionBar(binding.appBar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }

        CommonUtils.loadSchoolIcon(binding.iconView, this)
        val context = binding.rootLayout.context

        // Elementos de lista
        val manager = LinearLayoutManager(context)
        binding.resultList.layoutManager = manager
        adapter = AttentionListAdapter(items, ItemClickHandler(this, 20), 1)
        binding.resultList.adapter = adapter

        // search_src_text is the text field inside the appcompat SearchView; searchInput is
        // lateinit and stays unset until this line.
        searchInput = binding.queryView.findViewById(R.id.search_src_text)
        // Html.fromHtml renders the small tag, so the hint is smaller than typed text.
        searchInput.hint = Html.fromHtml("<small>Buscar por nombre o código</small>")
        val colorWhite = ContextCompat.getColor(binding.rootLayout.context, android.R.color.white)
        val iconColor = ContextCompat.getColor(binding.rootLayout.context, R.color.blue_grey_200)
        searchInput.setTextColor(colorWhite)
        val clearIcon = binding.queryView.findViewById<ImageView>(R.id.search_close_btn)
        // mutate gives this view its own drawable state, so the tint does not spread to other
        // users of the same drawable.
        clearIcon.drawable.mutate().setColorFilter(iconColor, PorterDuff.Mode.SRC_IN)
        binding.queryView.setOnQueryTextListener(ActionDispatcher(this, 18))

        // Acciones
        binding.resultCard.setOnClickListener(TriageFilterClickListener(this, 0))
        binding.summaryCard.setOnClickListener(TriageFilterClickListener(this, 1))
        binding.filterCard.setOnClickListener(TriageFilterClickListener(this, 2))
    }

    override fun onSupportNavigateUp(): Boolean {
        // Hides the shimmer before leaving, so the loading placeholder does not stay on screen.
        if (binding.resultList.isShimmerShowing) {
            binding.resultList.hideShimmer()
        }
        // Up behaves like back and goes through the back dispatcher instead of calling finish
        // directly.
        onBackPressedDispatcher.onBackPressed()
        return false
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Ejecuta el filtrado
     */
    fun applyFilter(query: String) {
        // Cleared first, so the list is empty while the new request runs.
        items.clear()
        // Text mode: the query is trimmed of leading and trailing characters up to and including
        // space, and only a non-empty result starts a load.
        if(startDate == null || endDate == null) {
            var search = query
            var startIndex = 0
            var isEmpty = true
            var endIndex = search.length - 1

            // startIndex moves forward past such characters, then endIndex moves backward.
            // Example: "  ana " (length 6) moves startIndex to 2 and endIndex from 5 to 4, so
            // subSequence(2, 5) gives "ana". An empty or all-space query leaves startIndex past
            // endIndex and an empty result.
            while (startIndex <= endIndex) {
                val index = if (isEmpty) startIndex else endIndex
                val matchSpace = search[index] <= ' '
                if (isEmpty) {
                    if (!matchSpace) {
                        isEmpty = false
                    } else {
                        ++startIndex
                    }
                } else {
                    if (!matchSpace) {
                        break
                    }
                    --endIndex
                }
            }

            search = search.subSequence(startIndex, endIndex + 1).toString()
            if(search.isNotEmpty()) {
                // The untrimmed query is sent, with empty date strings.
                loadItems(query,"","")
                binding.resultContainer.visibility = View.GONE
            } else {
                // An empty query starts no request and shows resultContainer instead.
                binding.resultContainer.visibility = View.VISIBLE
            }
        } else {
            // Date mode: both bounds are formatted as year-month-day, a literal T, then 24-hour
            // time, using Locale.US so the digits and layout do not follow the device language;
            // the query is sent as it is, even when empty.
            val startD = CommonUtils.formatDate("yyyy-MM-dd'T'HH:mm:ss", startDate!!.time, Locale.US)
            val endD = CommonUtils.formatDate("yyyy-MM-dd'T'HH:mm:ss", endDate!!.time, Locale.US)
            loadItems(query,startD!!,endD!!)
            binding.resultContainer.visibility = View.VISIBLE
        }

        // Redraws the list, which is empty after the clear above.
        adapter.notifyDataSetChanged()
    }

    /**
     * Carga resultados desde el origen de datos.
     */

    fun loadItems(query: String, startD: String, endD: String) {
        // Starts the shimmer only if it is not already showing, so repeated searches do not
        // restart it.
        if(!binding.resultList.isShimmerShowing) {
            binding.resultList.showShimmer()
        }

        val context = binding.rootLayout.context

        // loadTriage gets "1", the two date strings (empty in text mode) and the query; the work
        // runs on the computation scheduler, and SwitchObserver receives results on the main
        // thread.
        val call = ApiRequests.loadTriage(context,"1", startD, endD,query)
            .subscribeOn(WorkerSchedulers.computation)
            .observeOn(MainThreadSchedulers.mainThread())
        val observer = SwitchObserver(this, 11)
        call.subscribe(observer)
        disposables.add(observer)
    }

    /**
     * Assigned in onCreate from the SearchView's text field; any use before then throws.
     */
    lateinit var searchInput: EditText
}
