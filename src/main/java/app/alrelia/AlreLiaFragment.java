/*
 * A screen that lists video conferences. In onCreateView it reads the school URL, person id, token
 * and school-year id into fields, wires the list and pull-to-refresh, and posts a task to the
 * view. loadConferences later reads those fields to build a JSON request and queue it. Success and
 * error both go to a VideoConferenceListCallback that wraps a TaskCallback pointing back at this
 * fragment. Taps on rows and refresh gestures both go through ConferenceClickListener.
 */
package app.alrelia;

import urls.UrlBuilder;

import app.network.callbacks.VideoConferenceListCallback;

import app.adapters2.ContentAdapter;
import app.cleaning.TaskCallback;
import app.chat.listeners.TitleTextCallback;
import app.core3.CallbackHandler;
import app.core3.UserPreferences;
import app.database.AcademicConstants;
import app.dispatch4.TaskRunnable;
import app.helper.AppHelper;
import app.util3.AppHelpers;

import views.ViewFinder;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.todkars.shimmer.ShimmerRecyclerView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import pe.telbevio.R;
import pe.telbevio.SiaNetActivity;

import com.android.volley.Request;


public class AlreLiaFragment extends Fragment {
    public ShimmerRecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;

    public ContentAdapter adapter;
    public UserPreferences presenter;

    public Activity activity;

    public String personId;
    public String baseUrl;
    public String token;
    public String cycleId;

    /**
     * Shows the shimmer placeholder first, so the list looks busy while the request is in flight.
     */
    public final void loadConferences() {
        recyclerView.showShimmer();

        // One callback object is shared by the success listener and the error listener, so both
        // outcomes reach the same handler on this fragment.
        TaskCallback completionListener = new TaskCallback(this, 16);

        String baseUrl = this.baseUrl;
        String cycleId = this.cycleId;
        String idPerLog = this.personId;
        String token = this.token;

        String serviceUrl = UrlBuilder.join(baseUrl, "/Gestion/GestionAcademicaMobile/ListarVideoconferenciaSIANET");

        JSONObject serviceParams = new JSONObject();
        // If a put fails, the stack trace is printed and the request is still sent with whatever
        // fields were already added.
        try {
            serviceParams.put("IdCicLec", cycleId);
            serviceParams.put("IdPerLog", idPerLog);
            serviceParams.put("TK", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("getClass", serviceUrl);

        // Volley's JsonObjectRequest sends a POST when it is given a non-null body, so these
        // fields travel in the request body.
        Request serviceRequest =
                new com.android.volley.toolbox.JsonObjectRequest(serviceUrl, serviceParams,
                        new VideoConferenceListCallback(completionListener),
                        new VideoConferenceListCallback(completionListener));
        // The timeout is 30 s per attempt with up to 3 retries. A backoff multiplier of 0 keeps
        // every attempt at 30 s, so a request that never answers takes about 4 × 30 = 120 s in
        // total.
        serviceRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(30000, 3, 0.0F));

        // requireContext throws if the fragment is detached, so this call must happen while the
        // fragment is attached.
        CallbackHandler.getInstance(requireContext()).addRequest(serviceRequest);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // The cast fails unless the host context is an Activity. The stored reference is what
        // ConferenceClickListener uses to start the details screen.
        activity = (Activity) context;
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_virtual_class, container, false);
        // The title view is looked up in the host activity's layout, not in the fragment's own
        // view.
        TextView titleView = requireActivity().findViewById(R.id.titleCommon);

        SiaNetActivity.backPressCount = 20;
        AppHelper.createProgressDialog(activity);

        presenter = new UserPreferences(view.getContext());

        ArrayList items = AcademicConstants.items;
        ViewFinder.loadModuleTitle(requireContext(), presenter.getSchoolIdEnc(),
                "ALU005", new TitleTextCallback(titleView, 3));

        // These fields must be set here, before the posted task or a refresh can call
        // loadConferences, which reads them.
        baseUrl = AppHelpers.getUrlSchool(requireContext());
        personId = AppHelpers.getIdPeople(requireContext());
        token = AppHelpers.getToken(requireContext());
        cycleId = AppHelpers.getIdSchoolYear(requireContext());
        AppHelpers.getUser(requireContext());

        refreshLayout = view.findViewById(R.id.mainSwipeRefresh);
        recyclerView = view.findViewById(R.id.recyclerView);

        adapter = new ContentAdapter(requireActivity(),
                new ConferenceClickListener(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), 1, false));
        recyclerView.addItemDecoration(new androidx.recyclerview.widget.DividerItemDecoration(requireContext(), 1));
        // A delay of 0 still defers the task until after onCreateView returns and the view is in
        // place.
        recyclerView.postDelayed(new TaskRunnable(this, 3), 0L);

        refreshLayout.setOnRefreshListener(new ConferenceClickListener(this));

        return view;
    }
}
