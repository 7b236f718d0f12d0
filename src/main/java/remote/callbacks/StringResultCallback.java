/*
 * Turns a JSON reply into a single message for a RequestCallback. On success, Mensaje goes to
 * onResult; a false Exito or a parse failure goes to onError; a 401 request failure goes to
 * onUnauthorized.
 */
package remote.callbacks;

import app.attendance.ui.RequestCallback;

import java.io.IOException;

import net.RequestError;

import org.json.JSONException;
import org.json.JSONObject;

public final class StringResultCallback implements network.SuccessListener,
  network.ErrorListener {
  public final RequestCallback listener;

  public StringResultCallback(RequestCallback listener) {
    this.listener = listener;
  }

  @Override
  public void onSuccess(Object data) {
    RequestCallback listener = this.listener;
    JSONObject response = (JSONObject) data;
    try {
      if (response.getString("Exito").equals("true")) {
        String message = response.getString("Mensaje");
        try {
          // Never runs; only keeps the IOException handler valid for the compiler.
          if (false) {
            throw (IOException) null;
          }
          // The second argument is the literal "true", matching the only branch that reaches this
          // call.
          listener.onResult(message, "true");
        } catch (IOException e) {
          e.printStackTrace();
        }
      } else {
        listener.onError(response.getString("Mensaje"));
      }
    } catch (JSONException e) {
      listener.onError(e.toString());
    }
  }

  @Override
  public void onError(RequestError error) {
    RequestCallback listener = this.listener;
    try {
      // An error without a response leaves networkResponse null; the exception is caught and
      // reported through onError like any other failure.
      if (error.networkResponse.statusCode == 401) {
        listener.onUnauthorized();
      } else {
        listener.onError(error.toString());
      }
    } catch (Exception e) {
      listener.onError(error.toString());
    }
  }
}
