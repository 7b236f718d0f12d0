/*
 * Extends ApiResponse with an AdminReportLayout read from "Resultado". It has no setter, so the
 * value comes from JSON.
 */
package app.school.forms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.base.ApiResponse;

public class ResultsResponse extends ApiResponse {

    @Expose
    @SerializedName("Resultado")
    private AdminReportLayout results;

    public AdminReportLayout getResults() {
        return results;
    }
}
