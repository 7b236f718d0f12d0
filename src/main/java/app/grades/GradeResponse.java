/*
 * Wraps an ApiResponse so that Gson also fills a GradeSheet from the JSON key "Resultado", read
 * and written through getResult and setResult.
 */
package app.grades;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.base.ApiResponse;

public class GradeResponse extends ApiResponse {

    @Expose
    @SerializedName("Resultado")
    private GradeSheet result;

    public GradeSheet getResult() {
        return result;
    }

    public void setResult(GradeSheet result) {
        this.result = result;
    }
}
