package errors;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A Volley error listener for requests whose failure is only logged: kind 21 is the new-account
 * request of the register dialog (the dialog stays open, so the user can send again).
 */
public final class ErrorHandler implements Response.ErrorListener {
    public final int kind;

    public ErrorHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        switch (kind) {
            case 21:
            default:
                Log.e("sendDataServer", String.valueOf(error));
                break;
        }
    }
}
