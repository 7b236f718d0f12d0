package app.network.callbacks;

import app.calendar3.DispatchCallback;

import org.json.JSONException;
import org.json.JSONObject;

import x3.h_2;
import x3.n_2;
import x3.o_2;
import x3.r_2;

public final class ByteResponseCallback implements o_2, n_2 {
    public final DispatchCallback callback;

    public ByteResponseCallback(DispatchCallback onError) {
        this.callback = onError;
    }

    @Override
    public void c(Object obj) {
        DispatchCallback onBool;
        onBool = this.callback;

        // The body arrives as raw bytes and is decoded with the platform default charset before it
        // is parsed.
        h_2 response = (h_2) obj;
        String json = new String(response.b);
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Exito is compared as the text "true". A missing Exito or Mensaje throws and ends in
            // the catch below.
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
    public void d(r_2 error) {
        DispatchCallback onError;
        onError = this.callback;

        try {
            int statusCode = error.a.a;
            // A 401 calls onComplete instead of onError. Any exception while reading error.a.a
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
