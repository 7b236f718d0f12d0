package app.response2;

import app.base.ApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**Clase que representa un sobre de resultado generico para el servidor.*/

public final class ResultEnvelope extends ApiResponse {
    /**
     * Uses the same JSON key "Resultado" as ResultMessage. Renaming the Java field keeps the
     * mapping, but changing the annotation value breaks it.
     */
    @SerializedName("Resultado")
    @Expose
    private String result;

    public ResultEnvelope(final String result) {
        this.result = result;
    }

    /**Devuelve el resultado del servidor.*/
    public final String getResult() {
        return this.result;
    }

    /**Actualiza el resultado del servidor.*/
    public final void setResult(final String result) {
        this.result = result;
    }

}
