/*
 * Shows a list in a shimmer-loading RecyclerView with swipe-to-refresh and an empty-state card.
 * onCreateView looks up each required child view, builds the binding, CounterController,
 * UserPreferences, data list and adapter, and then calls loadSchools. The lateinit fields are
 * assigned only there, so loadSchools, showItems and showMessage must run after it. showItems
 * refills the shared data list that the adapter was built with, while showMessage hides both the
 * list and the empty card. RefreshCallback re-runs loadSchools on a swipe or on an activity
 * result.
 */
package app.notes.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.contracts.SpeechRecognitionContract
import app.cas.students.AttachmentItemBinding
import app.core3.BaseDialogFragment
import app.core3.UserPreferences
import app.database.AcademicConstants
import app.dispatch2.TaskDispatcher
import app.library.MultiViewAdapter
import app.ui.click.ClickHandler
import app.visiting.CounterPersonBase
import app.visiting.CounterVisitingBase
import app.callbacks.MultiCallback
import views.ViewFinder
import com.todkars.shimmer.ShimmerRecyclerView

class SchoolListFragment : BaseDialogFragment(), NotesView {
    lateinit var pd: UserPreferences
    lateinit var controller: CounterController
    lateinit var adapter: MultiViewAdapter
    /**
     * showItems clears and refills this same instance in place, then notifies the adapter that was
     * constructed with it, so this field is never reassigned after onCreateView.
     */
    lateinit var data: ArrayList<Any>
    lateinit var binding: AttachmentItemBinding
    /**
     * As a property initializer this registers at construction, before the fragment starts, which
     * the Activity Result API requires.
     */
    val launcher =
        registerForActivityResult(SpeechRecognitionContract(0), RefreshCallback(this))

    // دالة تعبئة مخزن البيانات وإبلاغ الملحق بإنعاشها
    override fun showItems(items: ArrayList<Any>) {
        // Each loading indicator is stopped only if it is active, so a plain load and a swipe
        // refresh both end here.
        if ((binding.recycler as ShimmerRecyclerView).isShimmerShowing) (binding.recycler as ShimmerRecyclerView).hideShimmer()
        if ((binding.swipeRefresh as SwipeRefreshLayout).isRefreshing) (binding.swipeRefresh as SwipeRefreshLayout).setRefreshing(false)
        data.clear()
        data.addAll(items)
        adapter.notifyDataSetChanged()
        // An empty result swaps the list for the empty card, which loadSchools had hidden while
        // loading.
        if (data.isEmpty()) {
            // إظهار بطاقة القائمة الفارغة عند عدم وجود عناصر
            (binding.recycler as ShimmerRecyclerView).visibility = View.GONE
            (binding.emptyCard as CardView).visibility = View.VISIBLE
        } else {
            (binding.recycler as ShimmerRecyclerView).visibility = View.VISIBLE
            (binding.emptyCard as CardView).visibility = View.GONE
        }
    }

    /**
     * This needs binding and controller, which exist only once onCreateView has returned the view.
     */
    fun loadSchools() {
        // عدم إظهار رسالة الفراغ أثناء إنعاش الشاشة
        (binding.recycler as ShimmerRecyclerView).visibility = View.VISIBLE
        (binding.emptyCard as CardView).visibility = View.GONE
        if (!(binding.recycler as ShimmerRecyclerView).isShimmerShowing) (binding.recycler as ShimmerRecyclerView).showShimmer()
        controller.loadCounters("")
    }

    override fun showNotes(items: ArrayList<Any>) {

    }

    override fun showList(items: ArrayList<Any>) {

    }

    override fun showCourse(items: CounterVisitingBase) {

    }

    override fun showSummary(items: CounterPersonBase) {

    }

    override fun setLoading(loading: Boolean) {

    }

    override fun setRefreshing2(refreshing: Boolean) {

    }

    /**
     * Both the list and the empty card are hidden, so an empty list is not shown together with the
     * message.
     */
    override fun showMessage(s: String?) {
        (binding.recycler as ShimmerRecyclerView).visibility = View.GONE
        (binding.emptyCard as CardView).visibility = View.GONE
        if ((binding.recycler as ShimmerRecyclerView).isShimmerShowing) (binding.recycler as ShimmerRecyclerView).hideShimmer()
        if ((binding.swipeRefresh as SwipeRefreshLayout).isRefreshing) (binding.swipeRefresh as SwipeRefreshLayout).setRefreshing(false)
        // A null or empty message stops the loading indicators but shows no snackbar.
        s?.takeIf { it.isNotEmpty() }?.let { m -> showWhiteSnackbar(binding.root as RelativeLayout, m) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        c: ViewGroup?,
        s: Bundle?
    ): View {
        // The layout is inflated with attachToRoot false, because the fragment manager attaches
        // the returned view.
        val view = layoutInflater.inflate(2131558850, c, false)
        // معرّف العنصر المطلوب الذي لم يُعثر عليه في التخطيط
        var missingId = 2131362026
        run {
            // This TextView is only checked for presence and is not kept in the binding.
            if ((ViewFinder.findChildViewById(view, 2131362026) as TextView?) == null) return@run
            missingId = 2131362117
            val addCard = ViewFinder.findChildViewById(view, 2131362117) as CardView? ?: return@run
            missingId = 2131363057
            val recycler = ViewFinder.findChildViewById(view, 2131363057) as ShimmerRecyclerView? ?: return@run
            missingId = 2131363526
            val emptyCard = ViewFinder.findChildViewById(view, 2131363526) as CardView? ?: return@run
            missingId = 2131363732
            val swipeRefresh = ViewFinder.findChildViewById(view, 2131363732) as SwipeRefreshLayout? ?: return@run
            val root = view as RelativeLayout
            // Every later access goes through these binding fields, cast back to their view types.
            binding = AttachmentItemBinding(root, addCard, recycler, emptyCard, swipeRefresh, 17)
            val rootContext = root.context
            val counterController = CounterController()
            counterController.context = rootContext
            counterController.view = this
            controller = counterController
            pd = UserPreferences((binding.root as RelativeLayout).context)

            // يختلف الرمز المرسل مع الطلب حسب دور المستخدم
            val role = if (pd.role == "_PROFESOR") "PRO020" else
                "ADM018"
            // قراءة الحقل تهيّئ AcademicConstants قبل الطلب
            AcademicConstants.items
            ViewFinder.checkAccess(
                requireContext(),
                pd.idSchoolEnc,
                role,
                TaskDispatcher(this, 4)
            )
            // The data list must exist before the adapter is built from it and before loadSchools
            // is called.
            data = ArrayList()
            adapter = MultiViewAdapter(data, MultiCallback(this, 9), 29)

            (binding.recycler as ShimmerRecyclerView).layoutManager = LinearLayoutManager((binding.root as RelativeLayout).context)
            (binding.recycler as ShimmerRecyclerView).adapter = adapter
            // إعادة تحميل القائمة عند السحب للتحديث
            (binding.swipeRefresh as SwipeRefreshLayout).setOnRefreshListener(RefreshCallback(this))
            // The first load starts only after the layout manager and adapter are attached.
            loadSchools()
            (binding.addCard as CardView).setOnClickListener(
                ClickHandler(this, 21)
            )
            // Because run is inline, this return exits onCreateView itself, so the throw below is
            // reached only when a lookup failed.
            return binding.root as RelativeLayout
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
