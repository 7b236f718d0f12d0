/*
 * Wraps a reply whose Resultado array Gson parses into StudentInfo objects; getResults returns
 * null when the key is missing and an empty list for [].
 */
package pe.telbevio.modules.http.request.workshop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.base.ApiResponse;

public class StudentListResponse extends ApiResponse {

    @SerializedName("Resultado")
    @Expose
    List<StudentInfo> results;

    public List<StudentInfo> getResults() {
        return results;
    }

    public void setResults(List<StudentInfo> results) {
        this.results = results;
    }

}
