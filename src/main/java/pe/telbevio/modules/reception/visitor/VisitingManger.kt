/*
 * Shows the visits for a date range, which defaults to the current week, with pull-to-refresh and
 * an error state. onCreate checks the layout, fills missing dates, and writes the range label. It
 * then runs one ManagerRunnable on a new thread and posts another to the refresh layout. It also
 * wires a CounterController, whose manager is this activity, and an adapter over `visits`.
 * showError undoes the loading state and replaces the list with a message.
 */
package pe.telbevio.modules.reception.visitor

import app.calendar2.DelegateHolder

import app.core3.BaseActivity

import app.contracts.SpeechRecognitionContract

import app.helper.AppHelper

import app.notes.ui.CounterController

import app.ui.click.ClickHandler

import app.visitor.listeners.ManagerRunnable
import app.visitor.listeners.MultiTypeAdapter
import app.visitor.listeners.RefreshListener

import databinding.ChatItemBinding

import views.ViewFinder

import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.appbar.AppBarLayout
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout
import com.todkars.shimmer.ShimmerRecyclerView

import java.util.Date
import java.util.Locale

class VisitingManger : BaseActivity() {
    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    lateinit var controller: CounterController
    lateinit var adapter: MultiTypeAdapter
    /**
     * Page counter, starting at 1.
     */
    var page: Int = 1
    /**
     * Kept as one instance for the adapter's lifetime, so it is filled in place.
     */
    val visits: ArrayList<Any> = ArrayList()
    lateinit var binding: ChatItemBinding

    /**
     * Assigned in onCreate; showError called before that would throw.
     */
    lateinit var loadingDialog: ProgressDialog

    val resultLauncher = registerForActivityResult(SpeechRecognitionContract(0), RefreshListener(this))

    /**
     * Both dates stay null until onCreate; the null checks there only fill a date that is still
     * unset.
     */
    var startDate: Date? = null
    var endDate: Date? = null

    /**
     * Writes the label only when both dates are set, using "dd MMM" in Spanish (Peru) and joining
     * the two parts with two spaces, a dash and two spaces. It needs binding, so it may only run
     * after onCreate assigns it.
     */
    fun updateDateRange() {
        val start = startDate
        val end = endDate

        if (start != null && end != null) {
            val formattedStart = AppHelper.formatDate("dd MMM", start, Locale("es", "PE"))
            val formattedEnd = AppHelper.formatDate("dd MMM", end, Locale("es", "PE"))
            val dateRange = "$formattedStart  -  $formattedEnd"
            (binding.secondView as TextView).setText(dateRange)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558571, null, false)

        // Looks up a required child view; the first missing one aborts with its resource name
        fun <T : View> requireChild(id: Int): T =
            ViewFinder.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        // Checked for presence only; a missing view throws before setContentView.
        requireChild<AppBarLayout>(2131361909)
        val cardFirst = requireChild<CardView>(2131361986)
        val dateRangeView = requireChild<TextView>(2131362425)
        requireChild<LinearLayout>(2131363040)
        val recyclerView = requireChild<ShimmerRecyclerView>(2131363057)
        val iconView = requireChild<ImageView>(2131363097)
        val errorLayout = requireChild<LinearLayout>(2131363481)
        val refreshLayout = requireChild<SwipyRefreshLayout>(2131363732)
        val titleView = requireChild<TextView>(2131364113)
        val toolbar = requireChild<Toolbar>(2131364144)
        val root = view as ConstraintLayout

        // Fields are filled by position: dateRangeView becomes secondView, errorLayout becomes
        // refreshOrErrorView and refreshLayout becomes searchOrRefreshView. The uses below cast
        // these fields accordingly.
        binding = ChatItemBinding(
            root, cardFirst, dateRangeView, recyclerView, iconView, errorLayout,
            refreshLayout, titleView, toolbar
        )
        setContentView(root)
        setSupportActionBar(binding.toolbar as Toolbar)
        getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)

        // getWeekBoundary with true supplies the start date and with false supplies the end date.
        if (startDate == null) {
            startDate = AppHelper.getWeekBoundary(true)
        }

        if (endDate == null) {
            endDate = AppHelper.getWeekBoundary(false)
        }

        // Runs after binding is assigned, which it depends on.
        updateDateRange()

        // Runs ManagerRunnable with argument 0 on a newly started thread, not on the main thread.
        Thread(ManagerRunnable(this, 0)).start()

        (binding.titleView as TextView).setText("Control de visitas")

        val context = (binding.root as ConstraintLayout).context

        // Unlike the visitor list, this controller gets the activity as its manager, not as its
        // view.
        val controllerVisiting = CounterController()
        controllerVisiting.context = context
        controllerVisiting.manager = this

        controller = controllerVisiting

        val pHolder = DelegateHolder(this, 10)

        adapter = MultiTypeAdapter(visits, pHolder)
        (binding.recyclerView as ShimmerRecyclerView).adapter = adapter
        // Built with the application context rather than the layout's context.
        val linearLayoutManager = LinearLayoutManager(applicationContext)
        (binding.recyclerView as ShimmerRecyclerView).setLayoutManager(linearLayoutManager)

        (binding.cardFirst as CardView).setOnClickListener(ClickHandler(this, 23))

        // Kept so that showError can dismiss it.
        loadingDialog = AppHelper.createProgressDialog(this)

        AppHelper.loadSchoolIcon(
            binding.iconView as ImageView,
            this
        )

        (binding.searchOrRefreshView as SwipyRefreshLayout).post(ManagerRunnable(this, 1))

        (binding.searchOrRefreshView as SwipyRefreshLayout).setOnRefreshListener(RefreshListener(this))
    }

    /**
     * Delegates to the back dispatcher and returns false.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return false
    }

    /**
     * Dismisses the dialog if it is showing, stops the refresh indicator and hides the list. A
     * null or empty message leaves the error view untouched, so the screen only loses its list.
     */
    fun showError(message: String?) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss()
        }
        (binding.searchOrRefreshView as SwipyRefreshLayout).setRefreshing(false)
        (binding.recyclerView as ShimmerRecyclerView).setVisibility(View.GONE)
        if (message != null && message.length > 0) {
            showErrorMessage(binding.refreshOrErrorView as LinearLayout, message)
        }
    }
}
