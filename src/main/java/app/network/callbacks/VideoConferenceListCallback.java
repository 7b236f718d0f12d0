/*
 * Turns a list of virtual-class records into VideoConference objects and delivers them to a
 * TaskCallback through onSuccess. If the server reports failure, "Mensaje" goes to onError. A JSON
 * failure is reported through onError as well. A 401 request failure calls onComplete with no
 * message, while any other failure goes to onError.
 */
package app.network.callbacks;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.cleaning.TaskCallback;
import app.network.ErrorListener;
import net.RequestError;
import app.network.SuccessListener;
import pe.telbevio.tools.constructors.classOnline.VideoConference;

public final class VideoConferenceListCallback implements SuccessListener, ErrorListener {

    public final TaskCallback listener;

    public VideoConferenceListCallback(final TaskCallback listener) {
        this.listener = listener;
    }

    @Override
    public void handleResponse(final Object response) {

        TaskCallback listener = this.listener;
        final JSONObject jSONObject = (JSONObject) response;

        try {
            // Only the exact string "true" counts as success. A missing "Exito" throws and is
            // reported through the catch.
            if (jSONObject.getString("Exito").equals("true")) {

                // Every successful response is written in full to the debug log under the tag
                // "getStudents", before any parsing.
                Log.d("getStudents", jSONObject.toString());

                final ArrayList<VideoConference> videoConferences = new ArrayList<>();
                // A missing "Resultado" array throws JSONException here, so no partial list is
                // built.
                final JSONArray multimedia = jSONObject.getJSONArray("Resultado");

                for (int i = 0; i < multimedia.length(); i++) {

                    final JSONObject insideObject = multimedia.getJSONObject(i);

                    // All 22 fields go through JsonFieldReader. "EsTal" and "IniClaVir" are read
                    // as booleans and the other 20 as strings, so only a non-object array element
                    // aborts the list.
                    final VideoConference conference = new VideoConference(
                            JsonFieldReader.optString(insideObject, "IdGesAca"),
                            JsonFieldReader.optString(insideObject, "IdAsiTip"),
                            JsonFieldReader.optString(insideObject, "IdAluCicLec"),
                            JsonFieldReader.optString(insideObject, "IdJitText"),
                            JsonFieldReader.optString(insideObject, "IniCla"),
                            JsonFieldReader.optString(insideObject, "Tit"),
                            JsonFieldReader.optString(insideObject, "Cur"),
                            JsonFieldReader.optString(insideObject, "Gra"),
                            JsonFieldReader.optString(insideObject, "Sec"),
                            JsonFieldReader.optString(insideObject, "IdCurAsi"),
                            JsonFieldReader.optString(insideObject, "IdTal"),
                            JsonFieldReader.optString(insideObject, "IdSec"),
                            JsonFieldReader.optBoolean(insideObject, "EsTal"),
                            JsonFieldReader.optString(insideObject, "FecPub"),
                            JsonFieldReader.optString(insideObject, "IdGesAcaClaVir"),
                            JsonFieldReader.optString(insideObject, "RecDeCla"),
                            JsonFieldReader.optBoolean(insideObject, "IniClaVir"),
                            JsonFieldReader.optString(insideObject, "UsuMeet"),
                            JsonFieldReader.optString(insideObject, "Nom"),
                            JsonFieldReader.optString(insideObject, "Ape"),
                            JsonFieldReader.optString(insideObject, "Pro"),
                            JsonFieldReader.optString(insideObject, "UrlReu"));
                    videoConferences.add(conference);
                }

                // The list keeps the server's order; no sorting happens here.
                listener.onSuccess(videoConferences);
            } else {
                listener.onError(jSONObject.getString("Mensaje"));
            }
        } catch (final JSONException e) {
            // toString puts the exception class name in front of its message.
            listener.onError(e.toString());
        }
    }

    @Override
    public void handleError(final RequestError requestError) {

        TaskCallback listener = this.listener;

        try {
            if (requestError.response.statusCode == 401) {
                // A 401 calls onComplete rather than onError, so the listener gets no error text
                // for an expired session.
                listener.onComplete();
            } else {
                listener.onError(requestError.toString());
            }
        } catch (final Exception e) {
            // This catch also covers a null response on the error, reporting it as ordinary error
            // text.
            listener.onError(requestError.toString());
        }
    }
}
