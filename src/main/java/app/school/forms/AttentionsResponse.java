/*
 * Wraps an ApiResponse whose Resultado array becomes a list of Attention rows. Both getters return
 * that same list instance, which is null when the key is absent.
 */
package app.school.forms;

import app.base.ApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AttentionsResponse extends ApiResponse {
    @Expose
    @SerializedName("Resultado")
    private List<Attention> results;

    public List<Attention> getResults() {
        return results;
    }

    /** Same as getResults(); the response mappers read result. */
    public List<Attention> getResult() {
        return getResults();
    }
}
