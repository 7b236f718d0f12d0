/*
 * Builds the questions screen in onCreateView. It inflates the layout, picks a screen code from
 * the user's role to fill the activity title, sets up a shimmer-loading list and sends a JSON
 * request for the user's question list. Success and failure both go to QuestionsParser objects
 * wrapping one TaskCallback bound to this fragment.
 */
package app.questions.ui;

import pe.telbevio.R;

import urls.UrlBuilder;

import app.adapters2.ContentAdapter;

import app.network.callbacks.QuestionsParser;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.todkars.shimmer.ShimmerRecyclerView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback3.DispatchingCallback;

import app.cleaning.TaskCallback;

import app.core3.CallbackHandler;
import app.core3.UserPreferences;

import app.database.AcademicConstants;

import app.util3.AppHelpers;

import views.ViewFinder;

import app.binders.ListBinder;

public class QuestionsFragment extends Fragment {
    public ContentAdapter adapter;
    public ShimmerRecyclerView recyclerView;
    public UserPreferences session;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String code;
        View rootView = inflater.inflate(R.layout.questions_fragment, container, false);

        // Looked up in the host activity rather than rootView, so it is null if the activity
        // layout lacks that id.
        TextView titleTextView = (TextView)requireActivity().findViewById(R.id.titulo);

        setHasOptionsMenu(true);
        this.session = new UserPreferences(requireContext());
        String role = this.session.getRole();

        // Any other role string gets ADM007; a null role would throw NullPointerException from the
        // String switch.
        switch (role) {
            case "_PROFESOR":
                code = "PRO009";
                break;
            case "_ALUMNO":
                code = "ALU009";
                break;
            case "_FAMILIA":
                code = "FAM008";
                break;
            default:
                code = "ADM007";
                break;
        }


        ArrayList arrayList = AcademicConstants.items;
        ViewFinder.fetchByCode(
                this.requireContext(),
                this.session.getSchoolIdEnc(),
                code,
                new ListBinder(
                        28,
                        this,
                        titleTextView,
                        false
                )
        );
        recyclerView = (ShimmerRecyclerView)rootView.findViewById(R.id.questionsShimmerRecyclerView);
        adapter = new ContentAdapter(this.getActivity(),new DispatchingCallback(this,6));
        UrlBuilder.setUpList(recyclerView);
        this.recyclerView.setAdapter(this.adapter);
        // The placeholder is shown right after the adapter is attached; nothing in this method
        // hides it.
        this.recyclerView.showShimmer();

        TaskCallback listenerr =
                new TaskCallback(
                        this,
                        23
                );
        String schoolUrl = AppHelpers.getUrlSchool(getActivity());
        String idCicLec = AppHelpers.getIdSchoolYear(getActivity());
        String idAlu = AppHelpers.getIdPeople(getActivity());
        // IdAlu and IdPerLog both come from getIdPeople, so the body carries the same value twice.
        String idperlog = AppHelpers.getIdPeople(getActivity());
        String tk = AppHelpers.getToken(getActivity());
        String url = UrlBuilder.join(schoolUrl, "/Alumnos/MisEncuestasMobile/Listar");
        JSONObject messages_list = new JSONObject();

        try {
            messages_list.put("IdCicLec", idCicLec);
            messages_list.put("IdAlu", idAlu);
            messages_list.put("IdPerLog", idperlog);
            messages_list.put("TK", tk);
        } catch (JSONException e) {
            // On JSONException the trace is printed and the request is still sent with the fields
            // put so far.
            e.printStackTrace();
        }

        Log.d("getQuestions", url);

        // With a non-null body, this Volley constructor sends a POST.
        com.android.volley.Request jsonObjectRequest = new com.android.volley.toolbox.JsonObjectRequest(
                url,
                messages_list,
                new QuestionsParser(listenerr),
                new QuestionsParser(listenerr)
        );
        // A 30000 ms timeout, 3 retries and a backoff multiplier of 0 keep every attempt at 30 s:
        // up to 4 attempts, about 120 s, before the error listener runs.
        jsonObjectRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(30000, 3, 0.0F));
        CallbackHandler.getInstance(getContext()).addRequest(jsonObjectRequest);

        return rootView;
    }

}
