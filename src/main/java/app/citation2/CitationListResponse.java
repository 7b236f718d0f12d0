/*
 * Gson response model that reads the exposed "Resultado" JSON array into a list of CitationItem
 * entries, alongside the ApiResponse fields.
 */
package app.citation2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.base.ApiResponse;

import pe.telbevio.tools.constructors.citation.CitationItem;

public class CitationListResponse extends ApiResponse {
    @Expose
    @SerializedName("Resultado")
    private List<CitationItem> results;

    public List<CitationItem> getResults() {
        return results;
    }

}
