/*
 * Converts the "Resultado" array of a Volley JSON reply into Period objects for a PeriodListView.
 * Each entry supplies "Perio" as an int, "Per" and "PerText" as strings and "Act" as a boolean. A
 * missing or mistyped field throws JSONException, and the listener gets onError with no list. A
 * false success flag forwards "Mensaje", and an HTTP 401 triggers onUnauthorized.
 */
package responsehandlers;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pe.telbevio.tools.constructors.Period;

import views.PeriodListView;

import com.android.volley.Response;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class PeriodListHandler implements Response.Listener, Response.ErrorListener {

    public final PeriodListView listener;

    public PeriodListHandler(PeriodListView listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Object result) {
        JSONObject response = (JSONObject) result;
        try {
            if (response.getString("Exito").equals("true")) {
                JSONArray dataList = response.getJSONArray("Resultado");
                ArrayList<Period> list = new ArrayList<Period>();
                JSONObject jsonObject;
                for (int i = 0; i < dataList.length(); i++) {
                    jsonObject = dataList.getJSONObject(i);
                    list.add(new Period(jsonObject.getInt("Perio"),
                            jsonObject.getString("Per"),
                            jsonObject.getString("PerText"),
                            jsonObject.getBoolean("Act")));
                }
                // This is reached only after every entry has parsed; an empty array yields an
                // empty list here.
                listener.onListLoaded(list);
            } else {
                listener.onError(response.getString("Mensaje"));
            }
        } catch (JSONException e) {
            listener.onError(e.toString());
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            // networkResponse is null when no HTTP reply arrived. The exception is caught and sent
            // to onError.
            if (error.networkResponse.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                listener.onUnauthorized();
            } else {
                listener.onError(error.toString());
            }
        } catch (Exception ex) {
            listener.onError(error.toString());
        }
    }

}
