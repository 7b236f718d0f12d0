/*
 * Parses a JSON list reply into Owl objects for an OwlHolder and routes failures to its showError.
 * A 401 request failure resets the holder's activity load state and logs out instead.
 */
package remote.callbacks;

import app.network.callbacks.ApiRequests;

import holders.OwlHolder;

import java.util.ArrayList;

import net.RequestError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pe.telbevio.tools.constructors.owl.Owl;

public final class OwlListCallback implements network.SuccessListener,
  network.ErrorListener {
  public final OwlHolder listener;

  public OwlListCallback(OwlHolder listener) {
    this.listener = listener;
  }

  @Override
  public void onSuccess(Object data) {
    OwlHolder listener = this.listener;
    JSONObject response = (JSONObject) data;
    try {
      // Success depends on the string form of Exito equalling "true"; any other value sends
      // Mensaje to showError.
      if (response.getString("Exito").equals("true")) {
        ArrayList owls = new ArrayList<>();
        JSONArray results = response.getJSONArray("Resultado");
        for (int i = 0; i < results.length(); i++) {
          JSONObject item = results.getJSONObject(i);
          // A record missing any of the three keys throws JSONException, so setOwls never gets a
          // partial list and the catch reports the exception text.
          owls.add(new Owl(item.getString("IdTabMaeDet"), item.getString("NomAtr"),
                  item.getString("NomAtrInt")));
        }
        listener.setOwls(owls);
      } else {
        listener.showError(response.getString("Mensaje"));
      }
    } catch (JSONException e) {
      listener.showError(e.toString());
    }
  }

  @Override
  public void onError(RequestError error) {
    OwlHolder listener = this.listener;
    try {
      // A null networkResponse, or a holder activity that is not the teacher Owl screen, throws
      // here, and the catch falls back to showing the error text.
      if (error.networkResponse.statusCode == 401) {
        pe.telbevio.profile.teacher.owl.Owl owl = (pe.telbevio.profile.teacher.owl.Owl) listener.activity;
        owl.loadState.setState(-1);
        ApiRequests.logout(owl);
      } else {
        listener.showError(error.toString());
      }
    } catch (Exception e) {
      listener.showError(error.toString());
    }
  }
}
