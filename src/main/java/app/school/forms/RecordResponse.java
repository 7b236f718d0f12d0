/*
 * Extends ApiResponse with one GuardianRecord read from the "Resultado" key, read through
 * getResultado and replaced through setResultado.
 */
package app.school.forms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.base.ApiResponse;

public class RecordResponse extends ApiResponse {

    @Expose
    @SerializedName("Resultado")
    private GuardianRecord resultado;

    public GuardianRecord getResultado() {
        return resultado;
    }

    public void setResultado(GuardianRecord resultado) {
        this.resultado = resultado;
    }
}
