/*
 * Holds the reply's "Resultado" array, which Gson maps into a list of TermsAcceptance entries,
 * alongside whatever the ApiResponse base class carries.
 */
package pe.telbevio.modules.http.request.workshop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.base.ApiResponse;

import java.util.List;

public class WorkshopListResponse extends ApiResponse {
    @Expose
    @SerializedName("Resultado")
    List<TermsAcceptance> results;

    public List<TermsAcceptance> getResults() {
        return results;
    }

    public void setResults(List<TermsAcceptance> results) {
        this.results = results;
    }
}
