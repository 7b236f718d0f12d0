package app.api.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.base.ApiResponse;

/**
 * A reply whose payload ("Resultado") is handed on as it came (ResponseMapper kind 26, the
 * mobility list). Gson reads a JSON list into a List and an object into a Map.
 */
public class MenuResponse extends ApiResponse {
    @Expose
    @SerializedName("Resultado")
    private Object result;

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }
}
