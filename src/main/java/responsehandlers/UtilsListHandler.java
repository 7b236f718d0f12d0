package responsehandlers;

import network.JsonFieldReader;

import app.cleaning.TaskCallback;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pe.telbevio.tools.constructors.children.UtilsChild;

import x3.n_2;
import x3.o_2;
import x3.r_2;

/**
 * Parses a utilities list into UtilsChild entries for a TaskCallback.
 */
public final class UtilsListHandler implements o_2, n_2 {

    public final TaskCallback listener;

    public UtilsListHandler(TaskCallback listener) {
        this.listener = listener;
    }

    @Override
    public void c(Object result) {
        JSONObject response = (JSONObject) result;
        try {
            if (response.getString("Exito").equals("true")) {
                JSONArray dataList = response.getJSONArray("Resultado");
                ArrayList<UtilsChild> list = new ArrayList<UtilsChild>();
                JSONObject jsonObject;
                UtilsChild child;
                for (int i = 0; i < dataList.length(); i++) {
                    jsonObject = dataList.getJSONObject(i);
                    // Item fields never use getString here. The only required keys are "Exito",
                    // "Resultado" and, on failure, "Mensaje", and each array element must be an
                    // object.
                    child = new UtilsChild(
                            JsonFieldReader.optString(jsonObject, "IdAluLisUti"),
                            JsonFieldReader.optString(jsonObject, "CanEnt"),
                            JsonFieldReader.optString(jsonObject, "ObsEnt"),
                            JsonFieldReader.optString(jsonObject, "Con"),
                            JsonFieldReader.optString(jsonObject, "CanSol"),
                            JsonFieldReader.optString(jsonObject, "Obs"),
                            JsonFieldReader.optString(jsonObject, "Est"));
                    list.add(child);
                }
                // An empty "Resultado" still calls onSuccess, with an empty list.
                listener.onSuccess(list);
            } else {
                listener.onError(response.getString("Mensaje"));
            }
        } catch (JSONException e) {
            listener.onError(e.toString());
        }
    }

    @Override
    public void d(r_2 error) {
        try {
            // A 401 calls onComplete instead of onError, so the callback ends without an error
            // message.
            if (error.a.a == HttpURLConnection.HTTP_UNAUTHORIZED) {
                listener.onComplete();
            } else {
                listener.onError(error.toString());
            }
        } catch (Exception ex) {
            listener.onError(error.toString());
        }
    }

}
