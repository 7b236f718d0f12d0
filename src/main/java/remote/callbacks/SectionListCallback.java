/*
 * Maps a server list response to Section objects and delivers them through
 * SectionCallback.onListLoaded, or reports onError or onUnauthorized. Success requires an Exito of
 * "true" and a Resultado array. All six fields of each element use strict getters, so one
 * malformed element sends the whole response to onError.
 */
package remote.callbacks;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pe.telbevio.tools.constructors.owl.Section;

import app.callbacks.SectionCallback;

import com.android.volley.VolleyError;
import com.android.volley.Response;

public final class SectionListCallback implements Response.Listener, Response.ErrorListener {

    public final SectionCallback callback;

    public SectionListCallback(SectionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Object o) {
        JSONObject response = (JSONObject) o;

        try {
            if (response.getString("Exito").equals("true")) {
                List<Section> sectionList = new ArrayList<>();
                JSONArray sectionArray = response.getJSONArray("Resultado");

                for (int i = 0; i < sectionArray.length(); i++) {
                    JSONObject c = sectionArray.getJSONObject(i);

                    // GraDCN and Ord must convert to int, so a number or a numeric string works;
                    // anything else throws and ends parsing.
                    Section section = new Section(
                            c.getString("IdSec"),
                            c.getString("Sec"),
                            c.getString("IdGra"),
                            c.getString("Gra"),
                            c.getInt("GraDCN"),
                            c.getInt("Ord"));

                    sectionList.add(section);
                }

                // The cast relabels the ArrayList built above so it matches onListLoaded's
                // parameter type.
                callback.onListLoaded((ArrayList) sectionList);
            } else {
                callback.onError(response.getString("Mensaje"));
            }
        } catch (JSONException e) {
            callback.onError(e.toString());
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            // If networkResponse is absent this throws, and the catch reports the error text
            // through onError.
            if (error.networkResponse.statusCode == 401) {
                callback.onUnauthorized();
                return;
            }
            callback.onError(error.toString());

        } catch (Exception e) {
            callback.onError(error.toString());
        }
    }


}
