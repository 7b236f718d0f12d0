/*
 * Parses a list of Config entries for a TaskCallback and delivers them through onSuccess. If the
 * server reports failure, "Mensaje" goes to onError. A JSON problem is also reported through
 * onError, with the exception's text. A 401 request failure ends with onComplete and no message,
 * while any other failure goes to onError.
 */
package app.network.callbacks;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.cleaning.TaskCallback;
import app.network.ErrorListener;
import net.RequestError;
import app.network.SuccessListener;
import pe.telbevio.tools.constructors.note0620.Config;

public final class ConfigListCallback implements SuccessListener, ErrorListener {

    public final TaskCallback listener;

    public ConfigListCallback(TaskCallback listener) {
        this.listener = listener;
    }

    @Override
    public void handleResponse(final Object response) {

        TaskCallback listener = this.listener;
        final JSONObject jSONObject = (JSONObject) response;

        try {
            // "Exito" is read as a boolean here, not compared as a string. A missing key, or a
            // value that is not boolean-like, throws and is reported as an error.
            if (jSONObject.getBoolean("Exito")) {

                final JSONArray jSONArray = jSONObject.getJSONArray("Resultado");
                final ArrayList<Config> configs = new ArrayList<>();

                for (int i = 0; i < jSONArray.length(); i++) {

                    final JSONObject insideObject = jSONArray.getJSONObject(i);

                    // The first seven fields use strict getString, so one missing key in any entry
                    // turns the whole response into an error. "Val" is passed through with get, so
                    // it keeps its JSON type, such as a number or a string. Only "ValIDDes" goes
                    // through JsonFieldReader.
                    configs.add(new Config(
                            insideObject.getString("IdConfEnc"),
                            insideObject.getString("IdCicLecEnc"),
                            insideObject.getString("Grup"),
                            insideObject.getString("Mot"),
                            insideObject.getString("TipVal"),
                            insideObject.getString("TipConf"),
                            insideObject.getString("ValID"),
                            insideObject.get("Val"),
                            JsonFieldReader.optString(insideObject, "ValIDDes")));
                }

                listener.onSuccess(configs);
            } else {
                listener.onError(jSONObject.getString("Mensaje"));
            }
        } catch (final JSONException e) {
            // Unlike some sibling callbacks, no stack trace is printed. Only the exception text
            // reaches the listener.
            listener.onError(e.toString());
        }
    }

    @Override
    public void handleError(final RequestError requestError) {

        TaskCallback listener = this.listener;

        try {
            // A 401 calls onComplete rather than onError, so the listener gets no failure message
            // for it. A null response is caught below.
            if (requestError.response.statusCode == 401) {
                listener.onComplete();
            } else {
                listener.onError(requestError.toString());
            }
        } catch (final Exception e) {
            listener.onError(requestError.toString());
        }
    }
}
