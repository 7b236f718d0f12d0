/*
 * Shows a dialog fragment that lists comments for one period at a time. onCreateView checks the
 * inflated layout and builds the binding and an adapter over commentInformation, then shows a
 * progress dialog and queues a periods request whose callback gets this fragment. The previous and
 * next cards step selectedPeriodIndex and call updateSelectedPeriod. That method sets the arrow
 * cards and the period label, then fetches the period's comments on a background scheduler and
 * delivers them on the main thread to a RequestCallback holding this fragment. Pending comment
 * subscriptions are kept in commentRequests and cleared on detach.
 */
package app.obdevia

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings
import app.adapter3.RequestCallback
import app.binding.CommentsBinding
import comment.CommentItem
import requests.PeriodsRequest
import app.core3.ApiClient
import app.core3.BaseDialogFragment
import app.core3.CallbackHandler
import app.core3.UserPreferences
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.ui3.MainScreenBinding
import app.helper.AppHelper
import app.library.MultiViewAdapter
import urls.UrlBuilder
import app.network.callbacks.ResponseMapper3
import app.periods.PeriodsCallback
import app.rx.CallbackObserver
import schedulers.SchedulerProvider
import schedulers.SchedulerPool
import app.util4.AppUtils
import com.todkars.shimmer.ShimmerRecyclerView
import io.reactivex.rxjava3.functions.Consumer
import pe.telbevio.modules.http.header.CommentHeader
import pe.telbevio.profile.family.myChildren.ChildDetailActivity
import pe.telbevio.tools.constructors.Period

class ObdeViaFragment : BaseDialogFragment() {

    /**
     * Set in onCreateView; it supplies the school year, school URL, idPerEnc and token for the
     * periods request.
     */
    lateinit var pd: UserPreferences
    lateinit var binding: CommentsBinding
    /**
     * Shown whenever a request starts; within this class it is dismissed only on the
     * negative-index branch of updateSelectedPeriod.
     */
    lateinit var loading: ProgressDialog
    var adapter: MultiViewAdapter? = null;
    private val commentRequests = CompositeDisposable()
    /**
     * Read by updateSelectedPeriod at selectedPeriodIndex, so a non-negative index must stay below
     * its size.
     */
    val periods: ArrayList<Period> = arrayListOf()
    /**
     * -1 means no period is chosen; in that state updateSelectedPeriod hides both arrow cards and
     * sends no request.
     */
    var selectedPeriodIndex: Int = -1;
    var mIdAluCicLec: String? = "";
    /**
     * Backing list handed to the adapter, so what it holds is what the comments list shows.
     */
    val commentInformation: ArrayList<Any> = arrayListOf();
    /** The comments shown; the comments callback fills it under this name. */
    val comments: ArrayList<Any> get() = commentInformation

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = layoutInflater.inflate(2131558847, container, false)
        // Each view is looked up in turn; the first one missing is reported by its id
        var missingId = 2131361988
        val nextCard = ViewBindings.findChildViewById<CardView>(view, 2131361988)
        if (nextCard != null) {
            missingId = 2131362002
            val previousCard = ViewBindings.findChildViewById<CardView>(view, 2131362002)
            if (previousCard != null) {
                missingId = 2131362601
                val infoText = ViewBindings.findChildViewById<TextView>(view, 2131362601)
                if (infoText != null) {
                    missingId = 2131363057
                    val commentsList = ViewBindings.findChildViewById<ShimmerRecyclerView>(view, 2131363057)
                    if (commentsList != null) {
                        missingId = 2131363256
                        val periodText = ViewBindings.findChildViewById<TextView>(view, 2131363256)
                        if (periodText != null) {
                            missingId = 2131363481
                            val periodLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131363481)
                            if (periodLayout != null) {
                                // Reached only after all six child views were found; any earlier
                                // null falls through to the exception at the end.
                                binding = CommentsBinding(
                                    view as NestedScrollView, nextCard, previousCard,
                                    infoText, commentsList, periodText, periodLayout
                                )
                                AppUtils.setCardColorsForIndex(
                                    (requireActivity() as ChildDetailActivity).binding.header as MainScreenBinding,
                                    9
                                )
                                loading = AppHelper.createProgressDialog(requireActivity())
                                pd = UserPreferences(requireActivity())
                                // Null when there are no arguments or no such key;
                                // updateSelectedPeriod then sends an empty id.
                                mIdAluCicLec = arguments?.getString("idAluCicLec")
                                adapter = MultiViewAdapter(
                                    commentInformation,
                                    ObdeViaTypeFactory()
                                )
                                (binding.commentsList as ShimmerRecyclerView).adapter = adapter
                                (binding.commentsList as ShimmerRecyclerView).layoutManager =
                                    LinearLayoutManager((binding.root as NestedScrollView).context)
                                if (!loading.isShowing) {
                                    loading.show()
                                }

                                val periodsCallback = PeriodsCallback(this, 2)
                                val requestPeriods = PeriodsRequest.request(
                                    periodsCallback,
                                    pd.idSchoolYear,
                                    pd.schoolUrl,
                                    pd.idPerEnc,
                                    pd.token
                                );

                                // The periods request is queued through the shared handler rather
                                // than subscribed here, so commentRequests does not track it and
                                // onDetach does not cancel it.
                                CallbackHandler.getInstance((binding.root as NestedScrollView).context).addRequest(requestPeriods)

                                (binding.previousCard as CardView).setOnClickListener {
                                    // No bounds check here; this relies on updateSelectedPeriod
                                    // having hidden this card at the first period.
                                    selectedPeriodIndex--
                                    updateSelectedPeriod()
                                }
                                (binding.nextCard as CardView).setOnClickListener {
                                    // Likewise, this relies on the next card being hidden at the
                                    // last period.
                                    selectedPeriodIndex++
                                    updateSelectedPeriod()
                                }
                                return binding.root as NestedScrollView
                            }
                        }
                    }
                }
            }
        }
        // Thrown only when a lookup returned null; getResourceName turns the last id tried into a
        // readable resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDetach() {
        // Disposes pending comment subscriptions so their results are no longer delivered once the
        // fragment has left its activity; clear, unlike dispose, still lets later subscriptions be
        // added.
        commentRequests.clear()
        super.onDetach()
    }

    /**
     * With 3 periods, index 0 hides previous and shows next, index 1 shows both, and index 2 shows
     * previous and hides next; with a single period, index 0 hides both.
     */
    fun updateSelectedPeriod() {
        if (selectedPeriodIndex >= 0) {
            if (selectedPeriodIndex > 0) {
                (binding.previousCard as CardView).visibility = View.VISIBLE
            } else {
                (binding.previousCard as CardView).visibility = View.GONE
            }

            if (selectedPeriodIndex < (periods.size - 1)) {
                (binding.nextCard as CardView).visibility = View.VISIBLE
            } else {
                (binding.nextCard as CardView).visibility = View.GONE
            }

            (binding.periodText as TextView).text = periods[selectedPeriodIndex].perText

            if (!loading.isShowing) {
                loading.show()
            }

            val context = (binding.root as NestedScrollView).context
            // An absent student id is sent as an empty string rather than null.
            val idAluCicLec = mIdAluCicLec ?: ""
            val per = periods[selectedPeriodIndex].per
            val callback = RequestCallback(this, 1)
            val preferences = UserPreferences(context)
            val url = UrlBuilder.join(
                preferences.schoolUrl,
                "/Familia/MisHijosMobile/ListaComentarios"
            )

            // The request goes to the school URL joined with the comments path, with a header
            // built from stored preferences and the chosen period; concatMap with
            // ResponseMapper3.configResults maps the response to the list the observer receives.
            val response = ApiClient.getAccountService(context).getCalendarEvents(
                url,
                CommentHeader(
                    preferences.idSchoolYear, idAluCicLec,
                    per, preferences.tipPer,
                    preferences.idPerEnc, preferences.idPerEnc, preferences.token
                )
            ).concatMap(ResponseMapper3.configResults)

            // Both success and error are forwarded to the RequestCallback, which holds this
            // fragment.
            val observer = CallbackObserver(object : Consumer<MutableList<CommentItem>> {
                override fun accept(t: MutableList<CommentItem>) {
                    callback.onSuccess(t)
                }
            }, object : Consumer<Throwable> {
                override fun accept(t: Throwable) {
                    callback.onError(t)
                }
            })

            // The network call runs on the background scheduler and the callback on the main
            // thread, where views can be updated.
            response.subscribeOn(SchedulerPool.background)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(observer)
            // Tracked so that onDetach can dispose it; each period change adds one more
            // subscription.
            commentRequests.add(observer)

        } else {
            // The negative branch only tidies the screen: it closes the progress dialog and makes
            // both arrow cards invisible while keeping their space in the layout.
            if (loading.isShowing) {
                loading.dismiss()
            }
            (binding.nextCard as CardView).visibility = View.INVISIBLE
            (binding.previousCard as CardView).visibility = View.INVISIBLE
        }
    }
}
