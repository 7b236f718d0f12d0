/*
 * Wraps a reply whose Resultado is a single string; there is no setter, so the value comes only
 * from deserialization.
 */
package pe.telbevio.modules.http.request.workshop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.base.ApiResponse;

public class TextResponse extends ApiResponse {

    @SerializedName("Resultado")
    @Expose
    String results;

    public String getResults() {
        return results;
    }

}
