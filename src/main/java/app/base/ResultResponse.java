/*
 * Adds to the shared status fields a single result string read from the JSON key Resultado.
 */
package app.base;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultResponse extends ApiResponse {
    @Expose
    @SerializedName("Resultado")
    private String results;

    public String getResults() {
        return this.results;
    }
}
