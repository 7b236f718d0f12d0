/*
 * Builds one Volley POST for a school year's evaluation periods and sorts its outcome three ways.
 * A parsed "Exito" of "true" yields Period rows, any other reply yields the server's "Mensaje",
 * and an HTTP 401 yields a refused session. The second request overload only adapts the callbacks
 * listener interface onto the first.
 */
package requests;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import pe.telbevio.modules.http.header.PeriodHeader;
import pe.telbevio.tools.constructors.Period;
import views.PeriodListView;

/**
 * Builds the request for the evaluation periods of a school year
 * (POST {schoolUrl}/Academico/PeriodoMobile/PeriodoObtener); the listener gets the periods, the
 * server's message when "Exito" is not true, or onUnauthorized for HTTP 401.
 */
public final class PeriodsRequest {
    private PeriodsRequest() {
    }

    public static JsonObjectRequest request(PeriodListView listener, String schoolYear, String schoolUrl,
                                            String idPerEnc, String token) {
        JSONObject body;
        try {
            // The body is the PeriodHeader serialized by Gson and parsed back, so its JSON keys
            // follow that class's field names or annotations.
            body = new JSONObject(new Gson().toJson(new PeriodHeader(idPerEnc, token, schoolYear)));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return new JsonObjectRequest(Request.Method.POST, schoolUrl + "/Academico/PeriodoMobile/PeriodoObtener", body,
                response -> deliver(listener, response),
                error -> {
                    NetworkResponse network = error.networkResponse;
                    // Only a 401 counts as a refused session; a failure with no network response,
                    // such as a timeout, reaches onError with the error's text.
                    if (network != null && network.statusCode == 401) {
                        listener.onUnauthorized();
                    } else {
                        listener.onError(error.toString());
                    }
                });
    }

    /**
     * The same request for a listener of the other periods interface (callbacks.PeriodListView),
     * whose refused-session method is onDismiss.
     */
    public static JsonObjectRequest request(callbacks.PeriodListView listener, String schoolYear, String schoolUrl,
                                            String idPerEnc, String token) {
        return request(new PeriodListView() {
            @Override
            public void onListLoaded(ArrayList<?> list) {
                listener.onListLoaded(list);
            }

            @Override
            public void onError(String message) {
                listener.onError(message);
            }

            @Override
            public void onUnauthorized() {
                // This listener's refused-session method is onDismiss, so a 401 ends there.
                listener.onDismiss();
            }
        }, schoolYear, schoolUrl, idPerEnc, token);
    }

    private static void deliver(PeriodListView listener, JSONObject response) {
        try {
            // Anything other than the text "true", including a missing key, which throws, leaves
            // the success path.
            if ("true".equals(response.getString("Exito"))) {
                JSONArray items = response.getJSONArray("Resultado");
                ArrayList<Period> periods = new ArrayList<>();
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    // One item missing Perio, Per, PerText or Act, or with a wrong type, throws
                    // and drops the whole list; the listener then gets the exception text.
                    periods.add(new Period(item.getInt("Perio"), item.getString("Per"), item.getString("PerText"),
                            item.getBoolean("Act")));
                }
                listener.onListLoaded(periods);
            } else {
                listener.onError(response.getString("Mensaje"));
            }
        } catch (JSONException e) {
            listener.onError(e.toString());
        }
    }
}
