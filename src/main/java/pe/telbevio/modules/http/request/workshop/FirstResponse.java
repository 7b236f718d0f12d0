/*
 * isFirst returns true only when Resultado is null or missing; any other value, even {} or [],
 * gives false.
 */
package pe.telbevio.modules.http.request.workshop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.base.ApiResponse;

public class FirstResponse extends ApiResponse {

    @SerializedName("Resultado")
    @Expose
    Object results;

    public boolean isFirst() {
        return results == null;
    }

}
