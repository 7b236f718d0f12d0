/*
 * Wraps an ApiResponse whose Resultado object Gson reads into one Person, or null if absent.
 */
package app.school.forms;

import app.base.ApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PersonResponse extends ApiResponse {

    @Expose
    @SerializedName("Resultado")
    private Person results;

    public Person getResults() {
        return results;
    }
}
