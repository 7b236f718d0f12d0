/*
 * Gson object for one "IdAsiTip" JSON value; only Gson fills it, since the constructor is private.
 */
package pe.telbevio.modules.http.request.classOnline;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

class AsiTipResult {

    @Expose
    @SerializedName("IdAsiTip")
    String idAsiTip;

    private AsiTipResult() {}

    public String getIdAsiTip() {
        return idAsiTip;
    }
}
