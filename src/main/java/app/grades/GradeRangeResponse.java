/*
 * Gson target mapping the Resultado array to a list of GradeRange, left null when the key is
 * absent.
 */
package app.grades;

import app.base.ApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GradeRangeResponse extends ApiResponse {
    @Expose
    @SerializedName("Resultado")
    private List<GradeRange> results;

    public List<GradeRange> getResults() {
        return results;
    }
}
