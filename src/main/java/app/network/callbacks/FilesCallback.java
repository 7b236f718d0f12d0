/*
 * Handles a response that arrives as a raw NetworkResponse: it decodes the bytes to text and
 * parses that text as JSON. When Exito is the string true, it hands the full body text, plus a
 * value cut from Mensaje, to the ActionListener's onFiles. Failures reach onError as text, and a
 * 401 only hides progress.
 */
package app.network.callbacks;

import android.util.Log;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import listeners.ActionListener;
import com.android.volley.NetworkResponse;
import net.ErrorListener;
import net.RequestError;
import net.SuccessListener;

public final class FilesCallback implements SuccessListener, ErrorListener {
    public final ActionListener listener;

    public FilesCallback(ActionListener callback) {
        this.listener = callback;
    }

    @Override
    public void onSuccess(Object response) {
        JSONObject json;
        ActionListener callback = this.listener;
        NetworkResponse byteResponse = (NetworkResponse) response;
        String responseBody = new String(byteResponse.data);
        try {
            json = new JSONObject(responseBody);
            if (json.getString("Exito").equals("true")) {
                Log.d("filesPublication", json.toString());
                try {
                    String mensaje = json.getString("Mensaje");
                    // The value passed on is the second ___-separated segment of the message, so
                    // a___b___c gives b. With no separator the array has one element, and an empty
                    // string is sent.
                    String[] arr = mensaje.split("___");
                    if (arr.length > 1) {
                        callback.onFiles(responseBody, arr[1]);
                    } else {
                        callback.onFiles(responseBody, "");
                    }
                } catch (IOException exc) {
                    exc.printStackTrace();
                }
            } else {
                callback.onError(json.getString("Mensaje"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onError(e.toString());
        }
    }

    @Override
    public void onError(RequestError error) {
        ActionListener callback = this.listener;
        try {
            if (error.response.statusCode == 401) {
                callback.hideProgress();
            } else {
                callback.onError(error.toString());
            }
        } catch (Exception e) {
            callback.onError(error.toString());
        }
    }
}
