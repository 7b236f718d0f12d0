/*
 * Carries only the option id, under the same "IdGesAcaOpc" JSON key as Option. Unlike Option, the
 * id can be changed later through its setter.
 */
package pe.telbevio.tools.constructors.publications.permission;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OptionRes {
    @Expose
    @SerializedName("IdGesAcaOpc")
    private String idGesAcaOpc;

    public OptionRes(String idGesAcaOpc) {
        this.idGesAcaOpc = idGesAcaOpc;
    }

    public String getIdGesAcaOpc() {
        return idGesAcaOpc;
    }

    public void setIdGesAcaOpc(String idGesAcaOpc) {
        this.idGesAcaOpc = idGesAcaOpc;
    }
}
