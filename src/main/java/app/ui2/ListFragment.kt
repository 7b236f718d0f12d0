/*
 * Builds a list screen: onCreateView inflates the layout, finds a shimmer recycler and a card, and
 * keeps them with the root in a ConfigResolver. It then sets the navbar title, wires a
 * MultiTypeAdapter over the items list, shows the shimmer and queues a request whose ListBinder
 * reports through TaskDispatcher(this, 11). The fields are lateinit and are assigned in
 * onCreateView, so reading one before that succeeds throws.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager

import app.R
import app.binders.ListBinder
import app.callbacks3.CallbackDispatcher
import app.chat.listeners.TitleTextCallback
import app.core3.BaseDialogFragment
import app.core3.RequestQueueProvider
import app.core3.UserPreferences
import app.dispatch2.TaskDispatcher
import app.requests.RequestFactory
import app.supplies.ControllerHolder
import app.ui3.ConfigResolver
import views.ViewFinder
import app.visitor.listeners.MultiTypeAdapter

import com.todkars.shimmer.ShimmerRecyclerView

class ListFragment : BaseDialogFragment() {

    lateinit var binding: ConfigResolver
    lateinit var presenter: UserPreferences
    lateinit var controller: ControllerHolder
    lateinit var items: ArrayList<Any>
    lateinit var adapter: MultiTypeAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = layoutInflater.inflate(R.layout.behavior_container, container, false)
        // ID reported when a required child view is missing
        var missingId = 2131362262
        // missingId is set to each ID just before it is looked up, so the exception at the end
        // names whichever view was not found first.
        val recycler = ViewFinder.findChildViewById(view, 2131362262) as ShimmerRecyclerView?
        if (recycler != null) {
            missingId = 2131362916
            val card = ViewFinder.findChildViewById(view, 2131362916) as CardView?
            if (card != null) {
                val resolver = ConfigResolver()
                // The cast assumes the inflated root is a LinearLayout; any other root type throws
                // ClassCastException.
                resolver.rootNode = view as LinearLayout
                resolver.cameraInfo = recycler
                resolver.cache = card
                binding = resolver

                // The title view belongs to the host activity, not this fragment's layout, and
                // requireActivity throws if the fragment is not attached.
                val textView = requireActivity().findViewById<TextView>(R.id.navbar_title)
                presenter = UserPreferences(requireContext())
                ViewFinder.loadModuleTitle(requireContext(), presenter.getIdSchoolEnc(), "FAM018", TitleTextCallback(textView, 2))
                controller = ControllerHolder(presenter, context, 1)
                items = ArrayList<Any>()

                // Row events from the adapter go to this dispatcher, CallbackDispatcher(this, 18).
                val itemCallback = CallbackDispatcher(this, 18)
                adapter = MultiTypeAdapter(12)
                adapter.items = items as MutableList<Any?>
                adapter.delegate = itemCallback

                (binding.cameraInfo as ShimmerRecyclerView).layoutManager = LinearLayoutManager(context)
                (binding.cameraInfo as ShimmerRecyclerView).setAdapter(adapter)

                (binding.cameraInfo as ShimmerRecyclerView).visibility = View.VISIBLE
                (binding.cache as CardView).visibility = View.GONE
                (binding.cameraInfo as ShimmerRecyclerView).showShimmer()

                // The recycler is shown with its shimmer and the card hidden before the request is
                // sent, so the placeholder is on screen when it starts.
                val studentsCallback = ListBinder(2, TaskDispatcher(this, 11), controller)
                val preferences = controller.preferences
                val request = RequestFactory.create(studentsCallback, preferences.getBaseUrl(), preferences.getIdUserEnc(), preferences.getIdPeriodEnc(), preferences.getToken())
                // Queuing does not block: the root view is returned right away, and the response
                // arrives later through studentsCallback.
                RequestQueueProvider.getInstance(controller.context).add(request)

                return binding.rootNode as LinearLayout
            }
        }
        // Reached when either lookup returns null; getResourceName turns missingId into the
        // resource's name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}

// The list screen's views and rows under the names the record callback (TaskDispatcher kind 11) reads.
val ConfigResolver.recycler: Any? get() = cameraInfo
val ConfigResolver.emptyCard: Any? get() = cache
val ConfigResolver.container: Any? get() = rootNode
