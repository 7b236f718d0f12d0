/*
 * Holds the DocumentType list read from the "Resultado" JSON key; the setter lets code replace it
 * after parsing.
 */
package pe.telbevio.modules.http.request.extra;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.base.ApiResponse;

public class DocumentTypeResponse extends ApiResponse {
    @Expose
    @SerializedName("Resultado")
    List<DocumentType> results;

    /**
     * Returns the stored list itself, or null when nothing was set.
     */
    public List<DocumentType> getResults() {
        return results;
    }

    public void setResults(List<DocumentType> results) {
        this.results = results;
    }
}
