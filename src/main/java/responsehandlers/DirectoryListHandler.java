/*
 * Parses a Volley JSON reply into DirectoryChild entries for a TaskDispatcher. When "Exito" equals
 * "true", the entries come from the "ObjListConDiaDetAge" array nested inside the "Resultado"
 * object, not from "Resultado" itself. Otherwise the "Mensaje" text goes to onError. An HTTP 401
 * sets the ChildProfileFragment's network state to -1 and logs out through its activity.
 */
package responsehandlers;

import network.JsonFieldReader;

import app.calendar3.ChildProfileFragment;

import app.dispatch2.TaskDispatcher;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pe.telbevio.tools.constructors.children.DirectoryChild;

import com.android.volley.VolleyError;

public final class DirectoryListHandler implements com.android.volley.Response.Listener, com.android.volley.Response.ErrorListener {

    public final TaskDispatcher listener;

    public DirectoryListHandler(TaskDispatcher listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Object result) {
        JSONObject response = (JSONObject) result;
        try {
            if (response.getString("Exito").equals("true")) {
                JSONObject object = response.getJSONObject("Resultado");
                JSONArray dataList = object.getJSONArray("ObjListConDiaDetAge");
                ArrayList<DirectoryChild> list = new ArrayList<DirectoryChild>();
                JSONObject jsonObject;
                DirectoryChild child;
                // One failed field read in any entry throws JSONException and drops the whole
                // list, which is then reported through onError.
                for (int i = 0; i < dataList.length(); i++) {
                    jsonObject = dataList.getJSONObject(i);
                    // "CanArc" is read as an int, and the final argument is false for every entry
                    // built here.
                    child = new DirectoryChild(
                            jsonObject.getString("IdGesAca"),
                            jsonObject.getString("Tit"),
                            jsonObject.getString("Des"),
                            jsonObject.getString("Cur"),
                            jsonObject.getInt("CanArc"),
                            jsonObject.getString("UrlFot"),
                            false);
                    list.add(child);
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
            // A null networkResponse (no HTTP reply) or a target that is not a
            // ChildProfileFragment throws, and the catch reports the original Volley error text
            // instead.
            if (error.networkResponse.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                ((ChildProfileFragment) listener.target).networkHelper.setState(-1);
                JsonFieldReader.logout(((ChildProfileFragment) listener.target).getActivity());
            } else {
                listener.onError(error.toString());
            }
        } catch (Exception ex) {
            listener.onError(error.toString());
        }
    }

}
