/*
 * Gson response model that extends ApiResponse and holds the list of RosterRecord read from the
 * JSON key Resultado. The list stays null when that key is absent.
 */
package app.roster;

import app.base.ApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RosterListing extends ApiResponse {
    @SerializedName("Resultado")
    @Expose
    private List<RosterRecord> results = null;

    public List<RosterRecord> getResults() {
        return this.results;
    }
}
