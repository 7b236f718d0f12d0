/*
 * Wraps a reply whose Resultado array becomes a List of WorkshopGroup; getResults returns null
 * when the key is absent.
 */
package pe.telbevio.modules.http.request.workshop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.base.ApiResponse;

public class WorkshopGroupResponse extends ApiResponse {
    @SerializedName("Resultado")
    @Expose
    List<WorkshopGroup> results;

    public List<WorkshopGroup> getResults() {
        return results;
    }

}
