/*
 * Wraps an ApiResponse whose Resultado object Gson reads into a single AttentionDetail, reachable
 * through either getter. It is null if the key is missing.
 */
package app.school.forms;

import app.base.ApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AttentionDetailResponse extends ApiResponse {
    @Expose
    @SerializedName("Resultado")
    private AttentionDetail results;

    public AttentionDetail getResults() {
        return results;
    }

    /** Same as getResults(); the response mappers read result. */
    public AttentionDetail getResult() {
        return getResults();
    }
}
