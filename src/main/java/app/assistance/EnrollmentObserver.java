/*
 * Dialog fragment that shows a shimmering list of vaccine entries. onCreateView inflates the
 * layout, binds the list view, sets the toolbar texts, creates empty families and vaccines lists,
 * wires the adapter to vaccines and then calls loadVaccines. loadVaccines starts the shimmer and
 * queues a list request whose reply goes to a MultiCallback. The type 0 branch of
 * WorkshopEnrollmentActivity reads families by index and appends to vaccines.
 */
package app.assistance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.todkars.shimmer.ShimmerRecyclerView;

import java.util.ArrayList;

import app.core3.BaseDialogFragment;
import app.core3.CallbackHandler;
import app.auth.MultiCallback;
import app.library.MultiViewAdapter;
import app.dispatch3.ListDataSource;
import app.util3.AppHelpers;
import app.ui.lists.RecyclerViewHelper;
import adapters3.AssistanceActivityBinding;

import pe.telbevio.R;

public class EnrollmentObserver extends BaseDialogFragment {
    /**
     * Registered while the field is initialized because the Activity Result API requires
     * registration before the fragment is created; results go to a VaccineHistoryLauncher built on
     * this fragment.
     */
    public final androidx.activity.result.ActivityResultLauncher launcher =
            registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), new VaccineHistoryLauncher(this));
    public AssistanceActivityBinding binding;
    public ArrayList families;
    public ArrayList vaccines;
    public MultiViewAdapter adapter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /*Inflate the layout for this fragment*/
        View v = getLayoutInflater().inflate(R.layout.assistance_activity, container, false);
        ShimmerRecyclerView rview = (ShimmerRecyclerView) views.ViewFinder.findChildViewById(v, R.id.rv_objects);
        // Fails at once with the resource name of the missing list view instead of a later null
        // dereference.
        if (rview == null) {
            String missingId = v.getResources().getResourceName(R.id.rv_objects);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        AssistanceActivityBinding binding = new AssistanceActivityBinding(25, (LinearLayout) v, rview);

        this.binding = binding;

        ((TextView) requireActivity().findViewById(R.id.tvtoolbarTitle)).setText("COVID-19");
        ((TextView) requireActivity().findViewById(R.id.tvtoolbarSubTitle)).setText("Vacunas");
        // New lists on each view creation; the adapter keeps the vaccines reference, so code that
        // adds to vaccines must notify the adapter for rows to appear.
        families = new ArrayList<>();
        vaccines = new ArrayList<>();
        adapter = new MultiViewAdapter(new VaccineHistoryLauncher(this), vaccines, 10);
        RecyclerViewHelper.setUp(((ShimmerRecyclerView) this.binding.content));
        ((ShimmerRecyclerView) this.binding.content).setAdapter(adapter);
        // Must run after binding is assigned, since loadVaccines reads binding.content.
        loadVaccines();
        return ((LinearLayout) this.binding.root);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Clears the not-touchable flag on the host window so the new view accepts touches.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    public final void loadVaccines() {
        ShimmerRecyclerView srv = (ShimmerRecyclerView) this.binding.content;
        // Shimmer is only started when not already showing, so repeated loads do not restart it.
        if (!srv.isShimmerShowing()) {
            srv.showShimmer();
        }
        MultiCallback prototypeListener = new MultiCallback(this, 14);
        com.android.volley.Request request =
                ListDataSource.buildListRequest(prototypeListener, AppHelpers.getCycleId(activity),
                        AppHelpers.getPersonId(activity), AppHelpers.getFamilyId(activity),
                        AppHelpers.getToken(activity));
        // The request runs asynchronously; this method returns before any reply arrives.
        CallbackHandler.getInstance(requireActivity()).addRequest(request);
    }
}
