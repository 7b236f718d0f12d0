/*
 * Sets up the assistance screen. It shows a progress dialog and inflates a layout with a student
 * list and a summary card, both hidden at first. It then checks access for the signed-in role and
 * queues one network request whose handler is given the list's adapter. A LoadState counter tracks
 * pending work. Its event stream is subscribed last, so a dispatching observer receives each
 * change to the count.
 */
package app.attendance.ui;

import app.database.AcademicConstants;

import views.ViewFinder;

import app.calendar.MultiModeAdapter;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;

import app.core3.BaseDialogFragment;
import app.core3.CallbackHandler;
import app.core3.UserPreferences;

import app.callback3.DispatchingCallback;

import app.util.ActionHandler;

import app.helper.AppHelper;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;

import pe.telbevio.R;
import pe.telbevio.SiaNetActivity;

import app.util3.AppHelpers;

import state.LoadState;

import app.dispatch5.TaggedCallback;

public class AssistanceFragment extends BaseDialogFragment {

    /**
     * Found in the host activity's view tree, not in this fragment's own layout.
     */
    public TextView statusText;
    public ProgressDialog loadingDialog;

    /** The loading dialog (the load counter's observer closes it by this name). */
    public ProgressDialog getDialog() {
        return loadingDialog;
    }
    /**
     * Created anew on every onCreateView, so a recreated view starts from a fresh counter.
     */
    public LoadState loader;
    public RecyclerView recyclerView;
    public CardView summaryCard;
    public UserPreferences session;

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container, Bundle savedInstanceState) {
        // Built before anything below so the counter exists by the time it is updated and
        // subscribed.
        loader = new LoadState((byte) 0, 14);

        loadingDialog = AppHelper.createProgressDialog(requireActivity());
        loadingDialog.show();
        View view = inflater.inflate(R.layout.fragment_assistance, container, false);
        statusText = requireActivity().findViewById(R.id.textViewVamos);
        session = new UserPreferences(view.getContext());
        SiaNetActivity.backPressCount = 17;
        // The access id defaults to "ADM001" and becomes "PRO002" only when the stored role is
        // exactly "_PROFESOR".
        String role = session.getRole();
        String defaultId = "ADM001";
        if (role.equals("_PROFESOR")) {
            defaultId = "PRO002";
        }
        ArrayList academicItems = AcademicConstants.items;
        ViewFinder.checkAccess(requireContext(), session.getSchoolIdEnc(), defaultId, new TaggedCallback(this, 12));
        AppHelpers.getUrlSchool(requireActivity());
        AppHelpers.getIdSchoolYear(requireActivity());
        String adminId = AppHelpers.getIdPeople(requireActivity());
        AppHelpers.getToken(requireActivity());

        MultiModeAdapter adapter = new MultiModeAdapter(requireActivity(), "owl");
        recyclerView = view.findViewById(R.id.recycler_student_list);
        summaryCard = view.findViewById(R.id.cardViewSummary);

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), 1, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Both views start hidden, and nothing in this method makes them visible again.
        recyclerView.setVisibility(View.GONE);
        summaryCard.setVisibility(View.GONE);
        // Only a teacher role keeps its own people id here; any other role sends "0" instead. This
        // role is read through AppHelpers, not through the session used above.
        if (!AppHelpers.getRol(requireActivity()).equals("_PROFESOR")) {
            adminId = "0";
        }
        // The request is counted as pending before it is queued, so the count is already raised
        // when a reply can arrive.
        loader.update(1);
        com.android.volley.toolbox.JsonObjectRequest request = ApiClient.createRequest(
                new ActionHandler(20, this, adapter),
                activity, adminId, false
        );

        CallbackHandler.getInstance(requireActivity()).addToRequestQueue(request);
        Observable counterObservable = (observables.CounterObservable) loader.events;
        DispatchingCallback callback = new DispatchingCallback(this, 3);
        // Stream errors are forwarded to RxJava's global error hook.
        io.reactivex.rxjava3.functions.Consumer<Throwable> onError = io.reactivex.rxjava3.plugins.RxJavaPlugins::onError;
        // Subscribing after the request is queued still sees later updates, because the stream
        // delivers events as they happen.
        counterObservable.subscribe(new app.rx.CallbackObserver(callback, onError));
        return view;
    }
}
