/*
 * Carries the list of DocumentIdType entries that Gson reads from the "Resultado" JSON key.
 */
package pe.telbevio.modules.http.request.extra;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import app.base.ApiResponse;

public class DocumentIdTypeResponse extends ApiResponse {
    @Expose
    @SerializedName("Resultado")
    ArrayList<DocumentIdType> results;

    /**
     * May return null, since the field has no initializer.
     */
    public ArrayList<DocumentIdType> getResults() {
        return results;
    }
}
