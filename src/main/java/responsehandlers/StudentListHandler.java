/*
 * Parses a Volley JSON reply into Owl objects for a StudentListView. Each entry of "Resultado"
 * supplies eight string fields in constructor order, from "IdAlu" to "Obs". One missing key throws
 * JSONException, and the whole reply goes to onError as exception text. A success flag other than
 * "true" forwards the server's "Mensaje". onErrorResponse calls onUnauthorized for HTTP 401 and
 * onError for everything else.
 */
package responsehandlers;

import views.StudentListView;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pe.telbevio.tools.constructors.Owl;

import com.android.volley.Response;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class StudentListHandler implements Response.ErrorListener, Response.Listener {

    public final StudentListView listener;

    public StudentListHandler(StudentListView listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Object result) {
        // A result that is not a JSONObject throws ClassCastException here, which the
        // JSONException catch does not handle.
        JSONObject response = (JSONObject) result;
        try {
            if (response.getString("Exito").equals("true")) {
                JSONArray dataList = response.getJSONArray("Resultado");
                ArrayList<Owl> list = new ArrayList<Owl>();
                JSONObject jsonObject;
                for (int i = 0; i < dataList.length(); i++) {
                    jsonObject = dataList.getJSONObject(i);
                    list.add(new Owl(
                            jsonObject.getString("IdAlu"),
                            jsonObject.getString("CodAlu"),
                            jsonObject.getString("Alu"),
                            jsonObject.getString("Sex"),
                            jsonObject.getString("FecCon"),
                            jsonObject.getString("TipCon"),
                            jsonObject.getString("TipConInt"),
                            jsonObject.getString("Obs")));
                }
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
            // With no HTTP reply, networkResponse is null. The catch turns that into onError with
            // Volley's error text.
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
