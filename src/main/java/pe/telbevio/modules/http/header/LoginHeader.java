/*
 * Login request body holding two strings, sent as U and C. It does not extend BaseHeader, so no
 * IdPerLog or TK is sent with it.
 */
package pe.telbevio.modules.http.header;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class LoginHeader {

    public LoginHeader(String _u, String _p) {
        this.plate = _u;
        this.pass = _p;
        // The password is masked so it never reaches the log
        Log.i("HEADER", "LoginMobility{\"U\":\"" + this.plate + "\", \"C\":\"***\"}");
    }
    /**
     * The JSON key is U, whatever the field is named.
     */
    @SerializedName("U")
    String plate;
    @SerializedName("C")
    String pass;

    @Override
    public final String toString() {
        return "LoginMobility{\"U\":\"" + this.plate + "\", \"C\":\"" + this.pass + "\"}";
    }
}
