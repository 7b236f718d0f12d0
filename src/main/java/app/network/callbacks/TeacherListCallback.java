/*
 * Builds a list of TeacherGeneric entries from a Volley JSON reply and hands it to a TaskCallback.
 * Each element of "Resultado" supplies IdAdm, DesCod and TipPer through ApiRequests.optString, and
 * DesCod is split into a name and a parenthesised abbreviation. A refused reply or malformed JSON
 * goes to onError. On a Volley error, HTTP 401 calls onComplete and every other failure calls
 * onError.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.cleaning.TaskCallback;

import pe.telbevio.tools.constructors.TeacherGeneric;

public final class TeacherListCallback implements Response.Listener, Response.ErrorListener {

    public final TaskCallback callback;

    public TeacherListCallback(TaskCallback taskCallback) {
        this.callback = taskCallback;
    }

    @Override
    public void onResponse(Object o) {
        final JSONObject response = (JSONObject) o;
        try {

            final TaskCallback callback = this.callback;

            if (response.getString("Exito").equals("true")) {
                // Entries keep the order of the JSON array; an empty array still reaches onSuccess
                // with an empty list.
                LinkedList<TeacherGeneric> generics = new LinkedList<>();
                JSONArray jsonArray = response.getJSONArray("Resultado");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String idAdm = ApiRequests.optString(
                            jsonObject,
                            "IdAdm");
                    String description = ApiRequests.optString(
                            jsonObject,
                            "DesCod");
                    String type = ApiRequests.optString(
                            jsonObject,
                            "TipPer");
                    // Description has the form "name (abbreviation)"
                    int start = description.indexOf("(");
                    // indexOf finds only the first parenthesis of each kind, so "A (B) (C)" gives
                    // name "A" and abbreviation "B", and the rest is dropped.
                    int end = description.indexOf(")");
                    // Without "(" before ")" the whole description is the name and the abbreviation
                    // is empty; e.g. "Math Dept (MD)" gives name "Math Dept" after trimming and
                    // abbreviation "MD".
                    String name = description;
                    String abb = "";
                    if (start >= 0 && end > start) {
                        name = description.substring(0, start);
                        abb = description.substring(start + 1, end);
                    }
                    // Only the name is trimmed; the abbreviation keeps any spaces inside the
                    // parentheses, e.g. "X ( MD )" gives " MD ".
                    generics.add(new TeacherGeneric(idAdm, name.trim(), type, abb));
                }
                callback.onSuccess(generics);
            } else {
                final String message = response.getString("Mensaje");
                callback.onError(message);
            }
        } catch (JSONException e) {
            // A malformed payload is reported as an error, not as an empty list.
            TaskCallback callback = this.callback;
            callback.onError(e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        TaskCallback callback = this.callback;
        try {
            // 401: the session is no longer authorized
            if (error.networkResponse.statusCode == 401) {
                callback.onComplete();
            } else {
                callback.onError(error.toString());
            }
        } catch (Exception e) {
            callback.onError(error.toString());
        }
    }
}
