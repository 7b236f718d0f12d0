/*
 * Wraps an ApiResponse whose Resultado array Gson reads into a list of StudentEnrollment, or null
 * when the key is absent.
 */
package app.school.forms;

import app.base.ApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StudentEnrollmentsResponse extends ApiResponse {
    @Expose
    @SerializedName("Resultado")
    private List<StudentEnrollment> results;

    public List<StudentEnrollment> getResults() {
        return results;
    }

}
