/*
 * Sends one Volley POST whose body is the PeriodHeader as JSON. deliver turns a reply into a
 * Period list or the server's message, and the error lambda sends HTTP 401 to onUnauthorized.
 */
package app.attendance2;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import callbacks.ResultCallback;
import pe.telbevio.modules.http.header.PeriodHeader;
import pe.telbevio.tools.constructors.Period;

/**
 * Asks the school server for the evaluation periods of the school year
 * (POST {schoolUrl}/Academico/PeriodoMobile/PeriodoObtener). The callback gets the list of Period,
 * the server's message when Exito is not true, onUnauthorized for HTTP 401, or the failure.
 */
public final class PeriodRequest extends JsonObjectRequest {

    public PeriodRequest(ResultCallback callback, String schoolYear, String schoolUrl, String idPerEnc, String token) {
        super(Method.POST, schoolUrl + "/Academico/PeriodoMobile/PeriodoObtener",
                body(new PeriodHeader(idPerEnc, token, schoolYear)),
                response -> deliver(callback, response),
                error -> {
                    // networkResponse is null when no HTTP reply came, as on a timeout, so those
                    // failures reach onError like any status other than 401.
                    NetworkResponse network = error.networkResponse;
                    if (network != null && network.statusCode == 401) {
                        callback.onUnauthorized();
                    } else {
                        callback.onError(error);
                    }
                });
    }

    private static JSONObject body(PeriodHeader header) {
        try {
            // Gson's JSON text is parsed back into the JSONObject Volley needs; the checked
            // JSONException is rethrown unchecked because body runs inside the super call.
            return new JSONObject(new Gson().toJson(header));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static void deliver(ResultCallback callback, JSONObject response) {
        try {
            // getString gives "true" for a boolean or string true; a missing Exito or Resultado
            // throws JSONException, which reaches onError below.
            if ("true".equals(response.getString("Exito"))) {
                ArrayList<Period> periods = new Gson().fromJson(response.getJSONArray("Resultado").toString(),
                        new TypeToken<ArrayList<Period>>() { }.getType());
                callback.onSuccess(periods);
            } else {
                callback.onError(response.optString("Mensaje", ""));
            }
        } catch (JSONException e) {
            callback.onError(e);
        }
    }
}
