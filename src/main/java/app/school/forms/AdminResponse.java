/*
 * Extends ApiResponse with one AdminRecord read from the "Resultado" key, read through
 * getResultado and replaced through setResultado.
 */
package app.school.forms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.base.ApiResponse;

public class AdminResponse extends ApiResponse {

    @Expose
    @SerializedName("Resultado")
    private AdminRecord resultado;

    public AdminRecord getResultado() {
        return resultado;
    }

    public void setResultado(AdminRecord resultado) {
        this.resultado = resultado;
    }
}
