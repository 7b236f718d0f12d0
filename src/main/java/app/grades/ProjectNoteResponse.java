/*
 * Gson target that turns the Resultado array into a list of ProjectNoteInfo; the list is null when
 * the key is missing.
 */
package app.grades;

import app.base.ApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProjectNoteResponse extends ApiResponse {
    @Expose
    @SerializedName("Resultado")
    private List<ProjectNoteInfo> results;

    public List<ProjectNoteInfo> getResults() {
        return results;
    }
}
