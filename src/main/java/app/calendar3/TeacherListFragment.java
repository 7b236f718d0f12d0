/*
 * Shows a shimmer-loading list for one child inside ChildDetailActivity. onCreateView inflates the
 * list, tints the activity toolbar, parses the child from the intent's "child" JSON extra and
 * creates the adapter with the message-lock flag from preferences. onViewCreated then starts the
 * shimmer and posts the child's cycle, grade and section ids with the session token to the
 * teacher-list endpoint. Both the response and the error go to TeacherListCallback objects built
 * around the same DispatchCallback. onViewCreated depends on binding and childFamily set in
 * onCreateView.
 */
package app.calendar3;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.todkars.shimmer.ShimmerRecyclerView;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import pe.telbevio.R;
import pe.telbevio.profile.family.myChildren.ChildDetailActivity;
import pe.telbevio.tools.constructors.children.ChildFamily;

import views.ViewFinder;
import app.core3.BaseDialogFragment;
import app.core3.CallbackHandler;
import app.core3.UserPreferences;
import app.adapter2.WorkshopAdapter;
import app.ui3.MainScreenBinding;
import app.ui3.ShimmerListBinding;
import app.util4.AppUtils;
import remote.callbacks.TeacherListCallback;
import urls.UrlBuilder;
import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;

public class TeacherListFragment extends BaseDialogFragment {

    public ShimmerListBinding binding;
    public WorkshopAdapter teacherAdapter;
    public ArrayList teachers;
    public ChildFamily childFamily;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View itemView = getLayoutInflater().inflate(R.layout.shimmer_list,  container, false);
        int i = R.id.shimmer_list;
        ShimmerRecyclerView shimmerList = (ShimmerRecyclerView) ViewFinder.findChildViewById(itemView, i);

        // Fails at once, naming the missing resource, rather than later when the binding is used.
        if (shimmerList == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(i)));
        }

        // The cast throws if any activity other than ChildDetailActivity hosts the fragment.
        MainScreenBinding  toolbarSmoke = ((ChildDetailActivity) requireActivity()).binding.toolbarLayout;

        binding = new ShimmerListBinding((LinearLayout) itemView, shimmerList);
        teachers = new ArrayList<>();

        AppUtils.setCardColorsForIndex( toolbarSmoke, 6 );

        Intent intent = hostActivity.getIntent();
        Gson gson = new Gson();

        // A missing extra becomes an empty string, so the check below always passes and a missing
        // child leaves a default ChildFamily.
        final String child = intent.getStringExtra("child") != null ? intent.getStringExtra("child") : "";
        Objects.requireNonNull(child);

        childFamily = new ChildFamily();

        if ( !child.isEmpty() ) {
            childFamily = gson.fromJson(child, ChildFamily.class);
        }

        boolean lockMessage = false;
        SharedPreferences sharedPreferences;

        // Without the preference the flag stays false.
        if ( hostActivity != null && ( sharedPreferences = hostActivity.getSharedPreferences("pref_user", Context.MODE_PRIVATE) ) != null ) {
            lockMessage = sharedPreferences.getBoolean("_IS_LOCK_MESSAGE_TEACHER", false);
        }

        teacherAdapter = new WorkshopAdapter(hostActivity, lockMessage);
        LinearLayoutManager layoutParamsRight = new LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false);

        binding.shimmerList.setLayoutManager( layoutParamsRight );
        binding.shimmerList.setAdapter( teacherAdapter );

        return binding.rootLayout;

    }

    @Override
    public final void onViewCreated(View rootView, Bundle savedInstanceState) {
        UserPreferences userPreferences = new UserPreferences(hostActivity);

        ShimmerRecyclerView list = binding.shimmerList;
        // Guarded so a shimmer that is already running is not started a second time.
        if ( !list.isShimmerShowing() ) {
            list.showShimmer();
        }

        DispatchCallback clickListener = new DispatchCallback(this, 0);
        String urlDomain = userPreferences.getBaseUrl();

        String urlApi = "/Familia/MisHijosMobile/ListaProfesor";
        String idCiclo = userPreferences.getIdCicLec();
        // These come from the child parsed in onCreateView; with no child extra they are whatever
        // a default ChildFamily returns.
        String idAlumno = childFamily.getIdAluCicLec();
        String idSeccion = childFamily.getIdSecEnc();
        String idGrado = childFamily.getIdGradEnc();
        String idPerLog = userPreferences.getIdPerLog();
        String tk = userPreferences.getToken();

        String urlTeacher  = UrlBuilder.concat( urlDomain, urlApi);
        JSONObject jsonParams = new JSONObject();

        // On a JSONException the trace is printed and the request is still sent with the fields
        // put so far.
        try {
            jsonParams.put("IdCicLec", idCiclo);
            jsonParams.put("IdAluCicLec", idAlumno);
            jsonParams.put("IdGra", idGrado);
            jsonParams.put("IdSec", idSeccion);
            jsonParams.put("IdPerLog", idPerLog);
            jsonParams.put("TK", tk);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("getTeacher", urlTeacher );
        // The token value is masked before the parameters are logged
        Log.d("getTeacherr", jsonParams.toString().replace(JSONObject.quote(tk), "\"***\"") );

        Request requestTeacher  = new JsonObjectRequest( urlTeacher , jsonParams,
                new TeacherListCallback(clickListener),
                new TeacherListCallback(clickListener));

        // Each attempt waits up to 30000 ms; a backoff multiplier of 0 keeps the timeout from
        // growing, and 3 retries allow at most 4 attempts.
        requestTeacher.setRetryPolicy( new DefaultRetryPolicy(30000, 3, 0.0F) );

        CallbackHandler.getInstance(requireActivity())
                .addRequest( requestTeacher  );

    }

    /** The teacher list (teacherAdapter), as the list callback fills it. */
    public WorkshopAdapter getAdapter() {
        return teacherAdapter;
    }
}
