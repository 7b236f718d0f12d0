/*
 * Shows a dialog that lists grades in a ShimmerRecyclerView. onCreateView inflates the layout,
 * wraps it in a ListBinder and clears the activity's custom title text. It passes that title view
 * to a config lookup for key PRO021 and attaches a vertical layout manager and a MultiModeAdapter.
 * Last, it starts the shimmer and hands a grades request to the activity's CallbackHandler, giving
 * it a DelegateHolder that refers to this fragment.
 */
package app.attendance2

import pe.telbevio.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.binders.ListBinder
import app.binding.TextViewCallback
import app.calendar.MultiModeAdapter
import app.calendar2.DelegateHolder
import app.core3.BaseDialogFragment
import app.core3.CallbackHandler
import app.core3.UserPreferences
import app.database.AcademicConstants
import app.requests.RequestFactory
import app.util3.AppHelpers
import views.ViewFinder
import com.todkars.shimmer.ShimmerRecyclerView

class GradeListFragment : BaseDialogFragment() {
    lateinit var adapterGrade: MultiModeAdapter
    lateinit var binding: ListBinder
    lateinit var pd: UserPreferences

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        var parent = inflater.inflate(R.layout.fragment_grade_list, container, false)
        // If list_grades is missing from the layout, creation fails at once with an error that
        // names the resource.
        var root = ViewFinder.loadView(parent, R.id.list_grades) as ShimmerRecyclerView?
        if (root == null) {
            throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(R.id.list_grades))
        }

        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        var linearLayout = parent as LinearLayout
        binding = ListBinder(23, linearLayout, root)

        var context = linearLayout.context
        pd = UserPreferences(context)

        // The title view is looked up in the host activity, not in this layout, so it is null when
        // the activity has no such view.
        var emptyTextView = activity?.findViewById<TextView>(R.id.customTitleText)
        emptyTextView?.setText("")

        var disablePDF = AcademicConstants.items

        // The same title view, or null, goes to the TextViewCallback that the config lookup for
        // PRO021 uses.
        ViewFinder.loadConfig(requireContext(), pd.idSchoolEnc, "PRO021", TextViewCallback(emptyTextView, 2))

        adapterGrade = MultiModeAdapter(activity, "comment")
        var linearLayoutManager = LinearLayoutManager((binding.root as LinearLayout).context, LinearLayoutManager.VERTICAL, false)
        (binding.recyclerView as ShimmerRecyclerView).setLayoutManager(linearLayoutManager)

        (binding.recyclerView as ShimmerRecyclerView).setAdapter(adapterGrade)

        // Only teachers load their own grades; everyone else requests with "0"
        var idPerEnc = pd.idPerEnc
        // Any role string other than exactly _PROFESOR falls through to "0".
        if (AppHelpers.getRol(activity) != "_PROFESOR") {
            idPerEnc = "0"
        }

        (binding.recyclerView as ShimmerRecyclerView).showShimmer()
        var parent2 = DelegateHolder(this, 6)
        // The request starts from the role-dependent idPerEnc worked out above.
        var observable = RequestFactory.createRequest(parent2, requireContext(), idPerEnc, true)
        var callbackHandler = CallbackHandler.getInstance(activity)
        // The request is kept by the activity-level CallbackHandler, not by this fragment.
        callbackHandler.addRequest(observable)

        // This is the same inflated LinearLayout that parent refers to.
        return binding.root as LinearLayout
    }
}
