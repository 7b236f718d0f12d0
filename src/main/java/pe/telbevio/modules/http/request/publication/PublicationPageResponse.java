/*
 * Wraps a paged publication reply: Resultado becomes a PublicationPage2, so callers reach items
 * through getResults().getPublications(), and either step can yield null when the JSON omits it.
 */
package pe.telbevio.modules.http.request.publication;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.base.ApiResponse;

public class PublicationPageResponse extends ApiResponse {

    @SerializedName("Resultado")
    @Expose
    PublicationPage2 results;

    public PublicationPage2 getResults() {
        return results;
    }

    public void setResults(PublicationPage2 results) {
        this.results = results;
    }

}
