/*
 * Gson target for a response whose Resultado array becomes a list of StudentEntry, null if the key
 * is absent.
 */
package app.grades;

import app.base.ApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StudentListResponse extends ApiResponse {
    @Expose
    @SerializedName("Resultado")
    private List<StudentEntry> results;

    public List<StudentEntry> getResults() {
        return results;
    }
}
