/*
 * Holds an option id and text for Gson. @SerializedName maps the fields to the JSON keys
 * "IdGesAcaOpc" and "Opcion". @Expose keeps them serialized when Gson is built to skip fields that
 * lack the annotation.
 */
package pe.telbevio.tools.constructors.publications.permission;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Option {
    @Expose
    @SerializedName("IdGesAcaOpc")
    private final String idGesAcaOpc;

    @Expose
    @SerializedName("Opcion")
    private final String option;

    public Option(String idGesAcaOpc, String option) {
        this.idGesAcaOpc = idGesAcaOpc;
        this.option = option;
    }

    public String getIdGesAcaOpc() {
        return idGesAcaOpc;
    }

    public String getOption() {
        return option;
    }
}
