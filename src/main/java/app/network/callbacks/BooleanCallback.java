package app.network.callbacks;

import android.content.res.Resources;

import org.json.JSONException;
import org.json.JSONObject;

import app.attendance.SaveCallback;
import x3.n_2;
import x3.o_2;
import x3.r_2;

public final class BooleanCallback implements o_2, n_2 {

    public final SaveCallback callback;

    public BooleanCallback(SaveCallback onBoolean) {
        this.callback= onBoolean;
    }

    @Override
    public void c(Object obj) {
        SaveCallback onBool;
        onBool = this.callback;

        JSONObject jsonObject = (JSONObject) obj;
        try {
            if (jsonObject.getString("Exito").equals("true"))
                onBool.onSuccess(true);
            else {
                String error = jsonObject.getString("Mensaje");
                // The server message is wrapped in an exception, so onError receives the same kind
                // of argument as on the parse-failure path below.
                onBool.onError(new Resources.NotFoundException(error));
            }
        } catch (JSONException e) {
            onBool.onError(e);
            e.printStackTrace();
        }
    }

    @Override
    public void d(r_2 error) {
        SaveCallback onError;
        onError = this.callback;

        try {
            int statusCode = error.a.a;
            // A 401 calls onCompleted instead of onError.
            if (statusCode == 401)
                onError.onCompleted();
            else
                onError.onError(error);
        } catch (Exception e) {
            onError.onError(error);
        }
    }
}
