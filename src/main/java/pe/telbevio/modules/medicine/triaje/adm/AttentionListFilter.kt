/*
 * Searches attention records by text and, once both startDate and endDate are set, by date range.
 * onCreate binds the layout, puts an AttentionListAdapter over items in the results list, styles
 * the SearchView's text field and close button, and installs a BarcodeSink query listener plus
 * click listeners with modes 0, 1 and 2 on three cards. filterAttentions clears items, decides
 * from the dates and the trimmed text whether to call loadAttentions, and toggles resultContainer.
 * loadAttentions shows the shimmer and subscribes a SwitchObserver to the clinical history
 * request; the subscription is kept in disposables, which onDestroy disposes.
 */
package pe.telbevio.modules.medicine.triaje.adm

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
import androidx.recyclerview.widget.LinearLayoutManager
import app.attendance.SwitchObserver
import app.adapter3.AttentionFilterClickListener
import app.adapter3.AttentionListAdapter
import callbacks.ItemCallback
import com.google.android.material.appbar.AppBarLayout
import com.todkars.shimmer.ShimmerRecyclerView
import app.core3.BaseActivity
import pe.telbevio.R
import androidx.core.content.ContextCompat
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.helper.AppHelper
import listeners.BarcodeSink
import app.network.callbacks.ApiRequests
import app.ui3.SearchScreenBinding
import java.util.Calendar
import java.util.Locale

class AttentionListFilter : BaseActivity() {
    lateinit var binding: SearchScreenBinding
    val disposables = CompositeDisposable()
    /**
     * Passed to the adapter when it is created; filterAttentions clears it before each search.
     */
    val items = ArrayList<Any>()
    lateinit var adapter: AttentionListAdapter
    lateinit var searchInput: EditText
    /**
     * Range bounds: filterAttentions sends them only when both are non-null and otherwise searches
     * by text alone.
     */
    var startDate: Calendar? = null
    var endDate: Calendar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated without a parent; the cast to RelativeLayout below throws if the root is any
        // other type.
        val root = layoutInflater.inflate(2131558439, null, false)

        // Looks up a required child view and fails with its resource name when it is absent
        fun <T : View> bind(id: Int): T {
            val view: T? = views.ViewFinder.findChildViewById(root, id)
            return view ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(id)
            )
        }

        // Results that are not kept are still looked up, so a missing view stops onCreate with the
        // NullPointerException from bind.
        bind<AppBarLayout>(2131361908)
        val filterCard = bind<CardView>(2131362029)
        val resultCard = bind<CardView>(2131362054)
        val summaryCard = bind<CardView>(2131362114)
        val titleText = bind<TextView>(2131362710)
        val resultContainer = bind<LinearLayout>(2131362755)
        bind<LinearLayout>(2131363040)
        val resultList = bind<ShimmerRecyclerView>(2131363057)
        val iconView = bind<ImageView>(2131363097)
        bind<LinearLayout>(2131363481)
        val queryView = bind<SearchView>(2131363829)
        val emptyText = bind<TextView>(2131364137)
        val appBar = bind<Toolbar>(2131364144)
        binding = SearchScreenBinding(
            root as RelativeLayout, filterCard, resultCard, summaryCard, titleText,
            resultContainer, resultList, iconView, queryView, emptyText, appBar
        )
        setContentView(binding.rootLayout)

        setSupportActionBar(binding.appBar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        AppHelper.loadSchoolIcon(binding.iconView, this)

        val layoutManager = LinearLayoutManager(binding.rootLayout.context)

        binding.resultList.layoutManager = layoutManager
        adapter = AttentionListAdapter(
            items,
            ItemCallback(this, 16),
            defaultMode
        )
        binding.resultList.adapter = adapter
        // search_src_text is the EditText inside the AppCompat SearchView; fetching it lets the
        // hint and the text colour be styled directly.
        searchInput = binding.queryView.findViewById(R.id.search_src_text)
        // fromHtml wraps the hint in small markup so it renders at a reduced size.
        searchInput.hint = Html.fromHtml("<small>Buscar por nombre o c\u00f3digo</small>")
        val textColor = ContextCompat.getColor(
            binding.rootLayout.context,
            android.R.color.white
        )
        val hintColor =
            ContextCompat.getColor(binding.rootLayout.context, 2131099803)
        searchInput.setTextColor(textColor)

        val magIcon = binding.queryView.findViewById<ImageView>(R.id.search_close_btn)
        // mutate is called first so the tint is not applied to other views that share the same
        // drawable state.
        magIcon.drawable
            .mutate()
            .setColorFilter(hintColor, PorterDuff.Mode.SRC_IN)

        binding.queryView.setOnQueryTextListener(BarcodeSink(this, 16))
        // Each card gets its own listener with its own mode: defaultMode (0) for resultCard, 1 for
        // summaryCard, 2 for filterCard.
        binding.resultCard.setOnClickListener(AttentionFilterClickListener(this, defaultMode))
        binding.summaryCard.setOnClickListener(AttentionFilterClickListener(this, 1))
        binding.filterCard.setOnClickListener(AttentionFilterClickListener(this, 2))
    }

    override fun onSupportNavigateUp(): Boolean {
        // Hides a shimmer that is still running before leaving the screen.
        if (binding.resultList.isShimmerShowing) {
            binding.resultList.hideShimmer()
        }
        onBackPressedDispatcher.onBackPressed()
        return false
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * Without a full date range, a query that is blank after trimming loads nothing and only shows
     * resultContainer, while a non-blank one loads by text with empty dates and hides
     * resultContainer. With both dates set, it always loads the range, even for a blank query.
     */
    fun filterAttentions(text: String) {
        items.clear()
        // The local copy lets startDate smart-cast. endDate is read from the property again, so it
        // is asserted non-null below.
        val startDate = startDate
        if (startDate == null || endDate == null) {
            // Skip whitespace at both ends to see whether the query has any content
            var ptr1 = 0
            var ptr2 = text.length - 1
            var end = false
            var start: Boolean
            while (ptr1 <= ptr2) {
                // Characters at or below a space count as whitespace. ptr1 moves past the leading
                // run, then ptr2 moves back over the trailing run. Example: for "  ab ", ptr1
                // stops at 2 and ptr2 at 3, leaving "ab". For all-blank or empty text, ptr1 passes
                // ptr2 and the subsequence is empty.
                start = text[if (end) ptr2 else ptr1] <= ' '
                if (end) {
                    if (!start) break
                    ptr2--
                } else {
                    if (!start) end = true else ptr1++
                }
            }
            if (text.subSequence(ptr1, ptr2 + 1).toString().isNotEmpty()) {
                loadAttentions(text, "", "")
                binding.resultContainer.visibility = View.GONE
            } else {
                binding.resultContainer.visibility = View.VISIBLE
            }
        } else {
            // Both bounds use the same pattern and Locale.US before they are sent.
            val start = AppHelper.formatDate(
                "yyyy-MM-dd'T'HH:mm:ss",
                startDate.time,
                Locale.US
            )
            val end =
                AppHelper.formatDate(
                    "yyyy-MM-dd'T'HH:mm:ss",
                    endDate!!.time,
                    Locale.US
                )

            loadAttentions(text, start, end)
            binding.resultContainer.visibility = View.VISIBLE
        }
        // Redraws the list from the just-cleared items; the request started above runs
        // asynchronously and finishes later.
        adapter.notifyDataSetChanged()
    }

    fun loadAttentions(text: String, sDate: String, eDate: String) {
        // The shimmer is only started when it is not already showing, so repeated searches don't
        // restart it.
        if (!binding.resultList.isShimmerShowing) {
            binding.resultList.showShimmer()
        }
        val context = binding.rootLayout.context
        val userId = "1"
        val call = ApiRequests.loadClinicalHistory(context, userId, sDate, eDate, text)
        // The request runs on the IO scheduler and its results come back on the main thread, where
        // the observer can update views.
        val observable = call
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
        val observer = SwitchObserver(this, 7)
        observable.subscribe(observer)
        disposables.add(observer)
    }

    companion object {
        /**
         * Mode 0, used both as the adapter's starting mode and for resultCard's click listener.
         */
        const val defaultMode: Int = 0
    }
}
