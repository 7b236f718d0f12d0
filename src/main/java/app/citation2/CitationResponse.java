/*
 * Gson response model that maps the "Resultado" JSON object onto a single CitationRecord,
 * alongside whatever ApiResponse itself maps.
 */
package app.citation2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.base.ApiResponse;

public class CitationResponse extends ApiResponse {

    @Expose
    @SerializedName(value = "Resultado")
    private CitationRecord results;

    public CitationRecord getResults() {
        return results;
    }
}
