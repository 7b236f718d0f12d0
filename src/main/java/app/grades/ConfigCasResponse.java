/*
 * Wraps a response for Gson, mapping its Resultado array onto a list of the imported ConfigCas
 * type; the list is null if Resultado is absent.
 */
package app.grades;

import app.base.ApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import pe.telbevio.tools.constructors.notebook.ConfigCas;

public class ConfigCasResponse extends ApiResponse {
    @Expose
    @SerializedName("Resultado")
    private List<ConfigCas> results;

    public List<ConfigCas> getResults() {
        return results;
    }
}
