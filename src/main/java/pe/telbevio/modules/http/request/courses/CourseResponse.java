/*
 * Gson fills result from the "Resultado" array with CourseEntry items. It starts as null, so an
 * absent key leaves getResult returning null, and setResult replaces the list outright.
 */
package pe.telbevio.modules.http.request.courses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.base.ApiResponse;

public class CourseResponse
        extends ApiResponse {

    @SerializedName("Resultado")
    @Expose
    private List<CourseEntry> result = null;

    public List<CourseEntry> getResult() {

        return result;
    }

    public void setResult(List<CourseEntry> result) {

        this.result = result;
    }
}
