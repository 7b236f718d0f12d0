/*
 * Wraps a reply whose Resultado array becomes a List of WorkshopFormSummary, null when the key is
 * absent.
 */
package pe.telbevio.modules.http.request.workshop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.base.ApiResponse;

public class WorkshopFormSummaryResponse extends ApiResponse {

    @SerializedName("Resultado")
    @Expose
    List<WorkshopFormSummary> results;

    public List<WorkshopFormSummary> getResults() {
        return results;
    }
}
