/*
 * Wraps an ApiResponse whose Resultado array Gson reads into a list of EnrollmentRecord, or null
 * when the key is absent.
 */
package app.school.forms;

import app.base.ApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EnrollmentRecordsResponse extends ApiResponse {

    @Expose
    @SerializedName("Resultado")
    private List<EnrollmentRecord> results;

    public List<EnrollmentRecord> getResults() {
        return results;
    }
}
