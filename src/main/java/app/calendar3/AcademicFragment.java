/*
 * Shows the academic screen as a grid and fills it from two network requests. onCreateView builds
 * the progress dialog, reads the person, school, school year, school URL and token into fields,
 * sizes the grid to the screen width, attaches a MultiTypeAdapter and queues the academic list
 * request. loadData later queues a publications summary request from those same fields. Before
 * each request loadState is set to 1, and its observable is passed unchanged through a MapOperator
 * to a SwitchObserver. onActivityResult reuses the dialog and fields, so it depends on
 * onCreateView having run first.
 */
package app.calendar3;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import pe.telbevio.R;
import pe.telbevio.SiaNetActivity;
import pe.telbevio.tools.constructors.managementAcademic.ManagementAcademic;

import app.network.callbacks.ApiRequests;
import app.dispatch2.TaskDispatcher;
import app.core3.CallbackHandler;
import app.core3.UserPreferences;
import app.helper.AppHelper;
import app.util3.AppHelpers;
import app.database.AcademicConstants;
import views.ViewFinder;
import callbacks.SimpleCallback;
import app.visitor.listeners.MultiTypeAdapter;
import adapters.SpacingDecoration;
import app.dispatch3.ListDataSource;
import app.calendar2.EmojiCallbackHolder;
import app.attendance.SwitchObserver;
import observables.CounterObservable;
import operators.MapOperator;
import state.LoadState;
import com.android.volley.toolbox.JsonObjectRequest;

public class AcademicFragment extends androidx.fragment.app.Fragment {
    public MultiTypeAdapter academicAdapter;
    public String personId;
    public String schoolUrl2;
    public String schoolYearId;
    public String token;
    public String schoolId;
    public UserPreferences session;
    public ProgressDialog progressDialog;

    /**
     * Shared by both requests and by the observer subscribed in onCreateView, which casts its
     * observable to CounterObservable.
     */
    public final LoadState loadState = new LoadState((byte) 0, 14);

    /**
     * Reads personId, schoolUrl2, schoolId, schoolYearId and token as onCreateView left them, so
     * calling it before the view is created passes them as null.
     */
    public final void loadData() {
        loadState.setValue(1);
        JsonObjectRequest request = ApiRequests.requestPublicationsSummary(
                new TaskDispatcher(this, 22),
                schoolUrl2,
                schoolId,
                ManagementAcademic.getAllManagementAcademicType(),
                personId,
                schoolId,
                schoolYearId,
                token);
        CallbackHandler.getInstance(requireActivity()).addRequest(request);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Shows the dialog created in onCreateView before refreshing; this runs for every request
        // and result code, not only on success.
        progressDialog.show();
        loadData();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        progressDialog = AppHelper.createProgressDialog(requireActivity());
        progressDialog.show();

        View view = inflater.inflate(R.layout.fragment_notas, container, false);
        TextView textTool = (TextView) requireActivity().findViewById(R.id.textTitleToolbar);

        // A static field, so the value is shared by every SiaNetActivity rather than held by one
        // instance.
        SiaNetActivity.backPressCount = 1;

        session = new UserPreferences(requireContext());

        TextView title = textTool;

        ArrayList screens = AcademicConstants.screens;

        SimpleCallback callback = new SimpleCallback(title, 2);

        ViewFinder.loadScreenTitle(requireContext(), session.getUserCode(), "FAM001", callback);

        SharedPreferences appAccountPref = requireActivity()
                .getSharedPreferences("pref_user", Context.MODE_PRIVATE);

        String userAccount = appAccountPref.getString("user", "");
        String lastName = appAccountPref.getString("lastName", "");
        String completeName = appAccountPref.getString("description", "");


        // Read before the grid and requests are set up because both loadData and the list request
        // below use these fields.
        personId = AppHelpers.getIdPeople(requireActivity());
        schoolUrl2 = AppHelpers.getUrlSchool2(requireActivity());
        schoolYearId = AppHelpers.getIdSchoolYear(requireActivity());
        token = AppHelpers.getToken(requireActivity());
        schoolId = AppHelpers.getIdSchool(requireActivity());


        int intNumberColumn;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Width in density-independent pixels: 1080 px at density 2.625 gives about 411 dp, which
        // the ladder below maps to 2 columns; 1600 px at density 2.0 gives 800 dp and 4 columns.
        float densityDp = displayMetrics.widthPixels / getResources().getDisplayMetrics().density;

        // Boundaries fall into the lower band: exactly 460 dp gives 2 columns, exactly 600 gives 3
        // and exactly 840 gives 4; anything wider gives 5.
        if (densityDp <= 460) {
            intNumberColumn = 2;
        } else if (densityDp > 460 && densityDp <= 600) {
            intNumberColumn = 3;
        } else if (densityDp > 600 && densityDp <= 840) {
            intNumberColumn = 4;
        } else {
            intNumberColumn = 5;
        }

        RecyclerView mRecycler = view.findViewById(R.id.recyclerView);

        academicAdapter = new MultiTypeAdapter(this);
        // Se assin o layout manager e o adapter para o RecyclerView
        mRecycler.setLayoutManager(new GridLayoutManager(requireContext(), intNumberColumn));
        mRecycler.setAdapter(academicAdapter);
        mRecycler.addItemDecoration(new SpacingDecoration(2));

        LoadState state = loadState;
        // Set to 1 before the request is queued, as loadData does before its own request.
        state.setValue(1);
        JsonObjectRequest request = ListDataSource.requestAcademicList(
                new EmojiCallbackHolder(this, 23),
                personId,
                schoolYearId,
                schoolId,
                token);
        CallbackHandler.getInstance(requireActivity()).addRequest(request);
        CounterObservable observable = (CounterObservable) state.observable;
        // Identity mapping: each count the observable emits reaches the SwitchObserver unchanged.
        io.reactivex.rxjava3.functions.Function<Object, Object> options = count -> count;

        MapOperator helper = new MapOperator(observable, options);

        helper.subscribe(new SwitchObserver(this, 29));
        return view;
    }
}
