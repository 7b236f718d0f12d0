package pe.telbevio.modules.http.request.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.base.ApiResponse;

/**
 * The notifications reply: "Resultado" is the list of rows (each a JSON object, read by Gson into
 * a Map unless a caller maps it further).
 */
public class NotificationResponse extends ApiResponse {
    @Expose
    @SerializedName("Resultado")
    private List<Object> results;

    public List<Object> getResults() {
        return results;
    }

    public void setResults(List<Object> results) {
        this.results = results;
    }
}
