package app.response2;

import app.base.ApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 @description Clase que representa la respuesta enviada desde el servidor con el campo "Resultado".
 */

public final class ResultMessage extends ApiResponse {
    @SerializedName("Resultado")
    @Expose
    private String result;

    public ResultMessage(final String result) {
        this.result = result;
    }
    /**
     @description Método que permite "get" el "result"
     */
    public final String getResult() {
        return this.result;
    }
    /**
     @description Método que permite "set" el "result"
     */
    public final void setResult(final String result) {
        this.result = result;
    }
}
