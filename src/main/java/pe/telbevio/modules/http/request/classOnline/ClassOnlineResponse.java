/*
 * Response whose "Resultado" JSON object is read by Gson; getResults hands back only that object's
 * IdAsiTip string.
 */
package pe.telbevio.modules.http.request.classOnline;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.base.ApiResponse;

public class ClassOnlineResponse extends ApiResponse {

    @Expose
    @SerializedName("Resultado")
    AsiTipResult results;

    public String getResults() {
        return results.getIdAsiTip();
    }
}
