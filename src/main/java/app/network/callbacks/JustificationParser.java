/*
 * Builds one JustificationDetailsTeacher from the "Resultado" object of a justification response
 * and passes it to a CommentBinding. Scalar fields are read through the ApiRequests opt helpers.
 * The "ListArc" array is copied into a list of strings that becomes the last constructor argument.
 * A false "Exito" sends "Mensaje" to onError, and a JSONException discards the whole object.
 */
package app.network.callbacks;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.comments.CommentBinding;
import app.network.http.ErrorListener;
import net.RequestError;
import app.network.http.SuccessListener;
import pe.telbevio.tools.constructors.assistance.JustificationDetailsTeacher;

public final class JustificationParser implements SuccessListener, ErrorListener {
    public final CommentBinding listener;

    public JustificationParser(CommentBinding listener) {
        this.listener = listener;
    }

    @Override
    public void handleResponse(Object r) {
        CommentBinding callback = this.listener;
        JSONObject response = (JSONObject) r;
        try {
            if (response.getString("Exito").equals("true")) {
                // Unlike the list parsers, this one needs "Resultado" to be a single object. An
                // array or an absent key throws JSONException.
                JSONObject jsonObject = response.getJSONObject("Resultado");

                // Attachment paths are copied in server order before the detail object is built.
                JSONArray jsonFiles = ApiRequests.optArray(jsonObject, "ListArc");
                ArrayList<String> files = new ArrayList<>();

                // An empty "ListArc" array gives an empty file list, not an error.
                for (int j = 0; j < jsonFiles.length(); j++) {
                    files.add(jsonFiles.getString(j));
                }

                JustificationDetailsTeacher jt = new JustificationDetailsTeacher(
                        ApiRequests.optString(jsonObject, "IdAsiMot"),
                        ApiRequests.optString(jsonObject, "IdAsiTip"),
                        ApiRequests.optString(jsonObject, "Alu"),
                        ApiRequests.optString(jsonObject, "Mot"),
                        ApiRequests.optString(jsonObject, "Obs"),
                        ApiRequests.optString(jsonObject, "Cod"),
                        ApiRequests.optInt(jsonObject, "Tip"),
                        ApiRequests.optString(jsonObject, "RegFec"),
                        ApiRequests.optBoolean(jsonObject, "EsRegPad"),
                        ApiRequests.optBoolean(jsonObject, "EsRegApr"),
                        ApiRequests.optBoolean(jsonObject, "EsRegAutApr"),
                        ApiRequests.optBoolean(jsonObject, "EsRegAdj"),
                        ApiRequests.optString(jsonObject, "ComFin"),
                        files
                );

                callback.onSuccess(jt);
            } else {
                callback.onError(response.getString("Mensaje"));
            }
        } catch (JSONException e) {
            // The binding receives the exception's toString, and the stack trace is also printed.
            callback.onError(e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void handleFailure(RequestError error) {
        CommentBinding callback = this.listener;
        try {
            int nState = error.response.statusCode;
            // A 401 produces no callback at all, so for that request the binding receives neither
            // success nor error. Every other status, and an error with no response, goes to
            // onError.
            if (nState != 401) {
                callback.onError(error.toString());
            }
        } catch (Exception e) {
            callback.onError(error.toString());
        }
    }
}
