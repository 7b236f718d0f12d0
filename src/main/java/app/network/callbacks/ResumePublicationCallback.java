/*
 * Reads a list of per-child entries (IdPer, NoLei, Tip) from the reply and passes them to
 * Cancellable.onChildrenLoaded as ResumePublicationChild objects. A false Exito, a JSON problem or
 * a network failure reports onError, and HTTP 401 reports onUnauthorized.
 */
package app.network.callbacks;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ui.callbacks.Cancellable;
import pe.telbevio.tools.constructors.publications.ResumePublicationChild;
import com.android.volley.Response;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ResumePublicationCallback implements Response.Listener, Response.ErrorListener {

    public final Cancellable callback;

    public ResumePublicationCallback(Cancellable onResume) {
        this.callback = onResume;
    }

    @Override
    public void onResponse(Object obj) {
        Cancellable onResume;
        onResume = this.callback;

        JSONObject response = (JSONObject) obj;
        try {
            if (response.getString("Exito").equals("true")) {
                JSONArray array = response.getJSONArray("Resultado");
                ArrayList<ResumePublicationChild> children = new ArrayList<>();

                // All three fields use throwing getters, so one bad entry drops the whole list,
                // while an empty Resultado delivers an empty list. getInt also accepts a numeric
                // string such as "3".
                for (int j = 0; j < array.length(); j++) {
                    JSONObject jsonObject = array.getJSONObject(j);

                    String IdPer = jsonObject.getString("IdPer");
                    int NoLei = jsonObject.getInt("NoLei");
                    String Tip = jsonObject.getString("Tip");

                    children.add(new ResumePublicationChild(IdPer, NoLei, Tip));
                }

                onResume.onChildrenLoaded(children);
            } else {
                String error = response.getString("Mensaje");
                onResume.onError(error);
            }
        } catch (JSONException e) {
            // Only the exception message is passed on, not its class name.
            onResume.onError(e.getMessage());
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Cancellable onResume;
        onResume = this.callback;

        try {
            // A null networkResponse throws here and the catch reports the error text instead.
            int statusCode = error.networkResponse.statusCode;
            if (statusCode == 401)
                onResume.onUnauthorized();
            else
                onResume.onError(error.toString());
        } catch (Exception e) {
            onResume.onError(error.toString());
        }
    }
}
