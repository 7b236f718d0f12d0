/*
 * Wraps a reply whose Resultado is a JSON array of ResumePublicationChild items, which Gson reads
 * into a List; the field is null when Resultado is absent and an empty list when it is [].
 */
package pe.telbevio.modules.http.request.publication;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.base.ApiResponse;
import pe.telbevio.tools.constructors.publications.ResumePublicationChild;

public class ResumePublicationResponse extends ApiResponse {
    @SerializedName("Resultado")
    @Expose
    List<ResumePublicationChild> results;

    public List<ResumePublicationChild> getResults() {
        return results;
    }

    public void setResults(List<ResumePublicationChild> results) {
        this.results = results;
    }
}
