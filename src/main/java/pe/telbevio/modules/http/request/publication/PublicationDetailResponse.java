/*
 * Wraps a publication-detail reply: Gson fills results from the Resultado key with one
 * PublicationsDetails object, which stays null when that key is absent.
 */
package pe.telbevio.modules.http.request.publication;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.base.ApiResponse;
import pe.telbevio.tools.constructors.publications.PublicationsDetails;

public class PublicationDetailResponse extends ApiResponse {

    @SerializedName("Resultado")
    @Expose
    PublicationsDetails results;

    public PublicationsDetails getResults() {
        return results;
    }

    public void setResults(PublicationsDetails results) {
        this.results = results;
    }

}
