/*
 * Builds a dialog fragment screen that lists behavior entries. It inflates the layout, fills the
 * host activity's toolbar title asynchronously, and attaches a MultiModeAdapter in "behavior" mode
 * to a shimmer recycler view. The list starts in its loading shimmer state. A request built by
 * ApiClient is then queued through the shared CallbackHandler, and CalendarBinding is handed the
 * fragment, the adapter and the list view.
 */
package app.behavior.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.todkars.shimmer.ShimmerRecyclerView;

import java.util.ArrayList;

import app.calendar.MultiModeAdapter;
import api.ApiClient;
import app.core3.BaseDialogFragment;
import app.core3.CallbackHandler;
import app.core3.UserPreferences;
import app.database.AcademicConstants;
import handlers.CalendarBinding;
import app.chat.listeners.TitleTextCallback;
import views.ViewFinder;
import pe.telbevio.R;
import pe.telbevio.SiaNetActivity;
import app.util3.AppHelpers;
import com.android.volley.toolbox.JsonObjectRequest;

public class BehaviorListFragment extends BaseDialogFragment {
    /** The context the sections request is made with (set when the view is created). */
    public android.content.Context requestConfig;

    public UserPreferences preferences;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_behavior_list, container, false);

        // The title view belongs to the host activity, not to the inflated layout, so it is looked
        // up through requireActivity().
        TextView mTextToolbarTitle = requireActivity().findViewById(R.id.tv_title);

        // The preferences field and the local prefs refer to the same object.
        UserPreferences prefs = preferences = new UserPreferences(view.getContext());
        SiaNetActivity.backPressCount = 25;

        // profile code used to look up the screen title
        String userRole = prefs.getRole();
        // Any role other than the exact string "_PROFESOR" selects "ADM002". This comparison is
        // case-sensitive, unlike the role checks in the other classes of this package, which
        // ignore case.
        String idProfile = !userRole.equals("_PROFESOR") ? "ADM002" : "PRO003";

        ArrayList profiles = AcademicConstants.items;
        ViewFinder.loadTitle(requireContext(), preferences.getSchoolIdEnc(),
                idProfile,
                new TitleTextCallback(mTextToolbarTitle, 4));

        String urlSchool = AppHelpers.getUrlSchool(requireActivity());
        String idYear = AppHelpers.getIdSchoolYear(requireActivity());
        String idPeopLogged = AppHelpers.getIdPeople(requireActivity());
        String token = AppHelpers.getToken(requireActivity());

        MultiModeAdapter adapter = new MultiModeAdapter(requireActivity(), "behavior");

        ShimmerRecyclerView recyclerView = (ShimmerRecyclerView) view.findViewById(2131362723);

        // Orientation 1 is LinearLayoutManager.VERTICAL, and reverse layout is off.
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), 1, false));
        recyclerView.setAdapter(adapter);

        String role = AppHelpers.getRol(requireActivity());
        String idOwl="0";

        // Teachers send their own person id, and every other role sends "0".
        if (!role.equals("_PROFESOR")){
            idOwl = "0";
        } else {
            idOwl = idPeopLogged;
        }

        recyclerView.showShimmer(); //mode loading visible
        // The context is stored in requestConfig before the request is built, and buildRequest
        // receives that field as its context argument.
        requestConfig = requireContext();
        JsonObjectRequest request = ApiClient.buildRequest(
                new CalendarBinding(this, adapter, recyclerView, 12, false),
                requestConfig, idOwl, true);
        // The view is returned right away while the request is still queued, so the shimmer stays
        // visible until the response is handled.
        CallbackHandler.getInstance(requireActivity()).addRequest(request);

        return view;
    }
}
