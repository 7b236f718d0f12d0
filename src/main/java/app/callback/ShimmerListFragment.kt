/*
 * Shows an events list in a dialog. onCreateView binds the one required shimmer list and loads the
 * title entries for the user's role. It then connects an empty items list to a MultiTypeAdapter
 * and starts the shimmer placeholder. controller.loadEvents reports to ResultCallback3 with index
 * 1, which reads the list through data. onDestroyView disposes the controller's subscriptions.
 */
package app.callback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings
import app.R
import app.actions.ItemClickHandler
import app.assistance.TitleBinder
import app.core3.BaseDialogFragment
import app.core3.UserPreferences
import app.adapters.EventListLoader
import app.ui3.ShimmerListBinding
import views.ViewFinder
import app.visitor.listeners.MultiTypeAdapter
import com.todkars.shimmer.ShimmerRecyclerView
import java.util.ArrayList
import app.callback.ResultCallback3

class ShimmerListFragment : BaseDialogFragment() {
    lateinit var adapter: MultiTypeAdapter
    lateinit var items: ArrayList<Any>

    /** The same events list under the name the events callback reads. */
    val data: ArrayList<Any>
        get() = items
    lateinit var controller: EventListLoader
    lateinit var session: UserPreferences
    lateinit var binding: ShimmerListBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = layoutInflater.inflate(2131558867, container, false)
        val shimmerList = ViewBindings.findChildViewById<ShimmerRecyclerView>(view, 2131363057)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131363057)
            )
        val layout = view as LinearLayout
        binding = ShimmerListBinding(layout, shimmerList)

        val item = requireActivity().findViewById<TextView>(R.id.titleRun)

        session = UserPreferences(context)
        val role = session.role
        // Traced: "_FAMILIA" gives "FAM016" and "_ALUMNO" gives "ALU013". Any other role passes an
        // empty code to loadEntries.
        val code = if (role == "_FAMILIA") "FAM016" else if (role == "_ALUMNO") "ALU013" else ""
        ViewFinder.loadEntries(
            requireContext(), session.idSchoolEnc, code, TitleBinder(
                item, 1
            )
        )

        controller = EventListLoader(requireContext(), session)

        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps items in normal, not
        // reversed, order.
        binding.shimmerList.setLayoutManager(LinearLayoutManager(context, 1, false))

        //Instancia lista y adaptador
        items = ArrayList()
        val clickHandler = ItemClickHandler(this, 24)
        adapter = MultiTypeAdapter(4)
        // The adapter receives items before any events are requested. ItemClickHandler then
        // handles item clicks as the adapter's delegate.
        adapter.items = items as MutableList<Any?>
        adapter.delegate = clickHandler
        binding.shimmerList.setAdapter(adapter)

        //Iniciar efecto shimmer
        binding.shimmerList.showShimmer()

        // The shimmer is started before the request, so the placeholder is visible while
        // loadEvents is pending.
        controller.loadEvents(ResultCallback3(this, 1))

        return binding.rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This cancels any loadEvents subscription the controller still holds once the view is
        // gone.
        controller.disposables.dispose()
    }
}
