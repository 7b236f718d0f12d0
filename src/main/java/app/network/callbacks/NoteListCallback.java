/*
 * Parses grading-scale entries into NoteInfo objects and hands the list to an
 * ArrayResponseListener through onSuccess. A response whose "Exito" string is not "true" sends
 * "Mensaje" to onError. A JSON failure sends only the exception message. A 401 request failure
 * calls onUnauthorized, and every other failure goes to onError as text.
 */
package app.network.callbacks;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.assistance.ArrayResponseListener;
import app.network.ErrorListener;
import net.RequestError;
import app.network.SuccessListener;
import pe.telbevio.tools.constructors.NoteInfo;

public final class NoteListCallback implements SuccessListener, ErrorListener {

    public final ArrayResponseListener listener;

    public NoteListCallback(final ArrayResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleResponse(final Object response) {

        ArrayResponseListener listener = this.listener;
        final JSONObject jSONObject = (JSONObject) response;

        try {

            // Only the exact string "true" counts as success. A missing "Exito" throws and goes to
            // the catch.
            if (jSONObject.getString("Exito").equals("true")) {

                final JSONArray jSONArray = jSONObject.getJSONArray("Resultado");
                final ArrayList<NoteInfo> noteInfos = new ArrayList<>();

                for (int i = 0; i < jSONArray.length(); i++) {

                    final JSONObject insideObject = jSONArray.getJSONObject(i);

                    // Four fields are read as strings and "inEquivalenciaDirecta" as an int, all
                    // through JsonFieldReader. Each array element must still be an object, or
                    // getJSONObject throws.
                    noteInfos.add(new NoteInfo(
                            JsonFieldReader.optString(insideObject, "stTipoNota"),
                            JsonFieldReader.optString(insideObject, "stNotaTexto"),
                            JsonFieldReader.optString(insideObject, "stNotaTextoSet"),
                            JsonFieldReader.optInt(insideObject, "inEquivalenciaDirecta"),
                            JsonFieldReader.optString(insideObject, "stEquivalenciaDirecta")));
                }

                listener.onSuccess(noteInfos);
            } else {
                listener.onError(jSONObject.getString("Mensaje"));
            }
        } catch (final JSONException e) {
            // getMessage is used, so the text omits the exception class name that toString would
            // add.
            listener.onError(e.getMessage());
        }
    }

    @Override
    public void handleError(final RequestError requestError) {

        ArrayResponseListener listener = this.listener;

        try {
            // A null response in the error makes this line throw, and the catch then reports the
            // error as text.
            if (requestError.response.statusCode == 401) {
                listener.onUnauthorized();
            } else {
                listener.onError(requestError.toString());
            }
        } catch (final Exception e) {
            listener.onError(requestError.toString());
        }
    }
}
