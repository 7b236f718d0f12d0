package app.requests;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.core3.UserPreferences;
import app.dispatch3.ListDataSource;
import callbacks.PeriodListView;
import pe.telbevio.tools.constructors.owl.Section;
import urls.UrlBuilder;
import callbacks.Dismissable;

/**
 * Volley requests of the grade and comment screens.
 */
public final class RequestFactory {

    public static final String SECTIONS_PATH = "/GenericoMobile/GradoSeccionListarComboMobile";

    private RequestFactory() {
    }

    /** Where a sections request reports: the sections, the server's error text, or a refused session. */
    public interface SectionsListener {
        void onSections(ArrayList<Section> sections);

        void onFailure(String message);

        void onSessionRefused();
    }

    /**
     * The grades and sections a teacher works with: POST {school}/GenericoMobile/GradoSeccionListarComboMobile
     * (professorId "0" asks for every section of the school). withSupport also lists the sections
     * where the teacher only supports another teacher.
     */
    public static JsonObjectRequest sectionsRequest(Context context, String professorId, boolean withSupport,
            SectionsListener listener) {
        UserPreferences preferences = new UserPreferences(context);
        JSONObject body = new JSONObject();
        try {
            body.put("IdPerLog", preferences.getPeopleId());
            body.put("TK", preferences.getToken());
            body.put("IdCicLec", preferences.getSchoolYear());
            body.put("IdPro", professorId);
            body.put("IncSinSec", false);
            body.put("IncProApo", withSupport);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        String url = UrlBuilder.buildUrl(preferences, new StringBuilder(), SECTIONS_PATH);
        JsonObjectRequest request = new JsonObjectRequest(url, body, response -> {
            if ("true".equals(response.optString("Exito"))) {
                ArrayList<Section> sections = new Gson().fromJson(
                        String.valueOf(response.optJSONArray("Resultado")),
                        new TypeToken<ArrayList<Section>>() { }.getType());
                listener.onSections(sections != null ? sections : new ArrayList<>());
            } else {
                listener.onFailure(response.optString("Mensaje"));
            }
        }, error -> {
            if (error.networkResponse != null && error.networkResponse.statusCode == 401) {
                listener.onSessionRefused();
            } else {
                listener.onFailure(String.valueOf(error));
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 3, 0f));
        return request;
    }

    /** The sections request for a list screen: sections to onListLoaded, a refused session to onDismiss. */
    public static JsonObjectRequest createRequest(PeriodListView view, Context context, String professorId,
            boolean withSupport) {
        return sectionsRequest(context, professorId, withSupport, new SectionsListener() {
            @Override
            public void onSections(ArrayList<Section> sections) {
                view.onListLoaded(sections);
            }

            @Override
            public void onFailure(String message) {
                view.onError(message);
            }

            @Override
            public void onSessionRefused() {
                view.onDismiss();
            }
        });
    }

    /** The family's children (ListDataSource.createRequest): the person and school year given by their encoded ids. */
    public static JsonObjectRequest create(Object listener, String baseUrl, String idUserEnc, String idPeriodEnc,
            String token) {
        return ListDataSource.createRequest((Dismissable) listener, baseUrl, idPeriodEnc, idUserEnc, token);
    }
}
