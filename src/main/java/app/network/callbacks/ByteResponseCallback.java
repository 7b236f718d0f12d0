/*
 * Handles a raw NetworkResponse whose bytes hold a JSON reply with Exito and Mensaje, and reports
 * to a DispatchCallback. A successful reply gives onSuccess(true); otherwise onError receives the
 * message, the JSONException or the VolleyError. VehicleRegistrationRequest takes this type as the
 * listeners for its multipart upload.
 */
package app.network.callbacks;

import app.calendar3.DispatchCallback;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ByteResponseCallback implements Response.Listener, Response.ErrorListener {
    public final DispatchCallback callback;

    public ByteResponseCallback(DispatchCallback onError) {
        this.callback = onError;
    }

    @Override
    public void onResponse(Object obj) {
        DispatchCallback onBool;
        onBool = this.callback;

        NetworkResponse response = (NetworkResponse) obj;
        // The bytes are decoded with the platform default charset. A body that is not valid JSON
        // throws on the next line and reaches onError as a JSONException.
        String json = new String(response.data);
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.getString("Exito").equals("true"))
                onBool.onSuccess(true);
            else {
                String error = jsonObject.getString("Mensaje");
                onBool.onError(error);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            onBool.onError(e);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        DispatchCallback onError;
        onError = this.callback;

        try {
            int statusCode = error.networkResponse.statusCode;
            // A 401 calls onComplete instead of onError. Any exception while reading the status code
            // falls back to onError.
            if (statusCode == 401)
                onError.onComplete();
            else
                onError.onError(error);
        } catch (Exception e) {
            onError.onError(error);
        }
    }
}
