/*
 * Response that holds the "Resultado" JSON array as a list of Config entries, passed through
 * unchanged by a plain getter and setter without any lookup helpers.
 */
package pe.telbevio.modules.http.request.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.base.ApiResponse;

import java.util.List;

import pe.telbevio.tools.constructors.note0620.Config;

public class ConfigListResponse extends ApiResponse {

    @Expose
    @SerializedName("Resultado")
    List<Config> results;

    public List<Config> getResults() {
        return results;
    }

    public void setResults(List<Config> results) {
        this.results = results;
    }
}
