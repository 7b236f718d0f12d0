/*
 * Converts the server's label list into Etiqueta objects for a RequestCallback. Errors reach the
 * listener as exception objects rather than strings: a server refusal, a JSON failure and a
 * request failure each arrive as a throwable. A 401 request failure calls onUnauthorized.
 */
package app.network.callbacks;

import android.content.res.Resources;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter3.RequestCallback;
import app.network.ErrorListener;
import net.RequestError;
import app.network.SuccessListener;
import pe.telbevio.tools.constructors.publications.Etiqueta;

public final class LabelListCallback implements ErrorListener, SuccessListener {

    public final RequestCallback listener;

    public LabelListCallback(final RequestCallback listener) {
        this.listener = listener;
    }

    @Override
    public void handleResponse(final Object response) {

        RequestCallback listener = this.listener;
        final JSONObject jSONObject = (JSONObject) response;

        try {
            // "Exito" is read with getBoolean. A missing key throws JSONException, which is passed
            // on as the error.
            if (jSONObject.getBoolean("Exito")) {

                final JSONArray jSONArray = jSONObject.getJSONArray("Resultado");
                final ArrayList<Etiqueta> labels = new ArrayList<>();

                for (int i = 0; i < jSONArray.length(); i++) {

                    final JSONObject insideObject = jSONArray.getJSONObject(i);
                    // Three string fields and the integer "Ord" are read through JsonFieldReader,
                    // not strict getters.
                    final Etiqueta label = new Etiqueta(
                            JsonFieldReader.optString(insideObject, "IdEti"),
                            JsonFieldReader.optString(insideObject, "Cat"),
                            JsonFieldReader.optString(insideObject, "Abr"),
                            JsonFieldReader.optInt(insideObject, "Ord"));
                    labels.add(label);
                }

                listener.onSuccess(labels);
            } else {
                final String errorMessage = jSONObject.getString("Mensaje");
                // The server's "Mensaje" is wrapped in a Resources.NotFoundException, so even a
                // plain refusal reaches the listener as an exception.
                listener.onError(new Resources.NotFoundException(errorMessage));
            }
        } catch (final JSONException e) {
            // The JSONException object itself is forwarded, keeping its type and stack.
            listener.onError(e);
        }
    }

    @Override
    public void handleError(final RequestError requestError) {

        RequestCallback listener = this.listener;

        try {
            // If requestError.response is null, the access throws and the catch forwards the
            // original RequestError.
            if (requestError.response.statusCode == 401) {
                listener.onUnauthorized();
            } else {
                listener.onError(requestError);
            }
        } catch (final Exception e) {
            listener.onError(requestError);
        }
    }
}
