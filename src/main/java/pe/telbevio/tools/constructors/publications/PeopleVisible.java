/*
 * Holds three strings, idGesAca, idRol and nomRol, that Gson maps from the keys IdGesAca, IdRol
 * and NomRol; the IdGesAca key is the same one PublicationManagementAcademic maps to its own
 * idGesAca.
 */
package pe.telbevio.tools.constructors.publications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PeopleVisible {
    @SerializedName("IdGesAca")
    @Expose
    private String idGesAca;
    @SerializedName("IdRol")
    @Expose
    private String idRol;
    @SerializedName("NomRol")
    @Expose
    private String nomRol;

    /**
     * Stores the three arguments unchanged; nothing checks that idRol and nomRol agree.
     */
    public PeopleVisible(String idGesAca, String idRol, String nomRol) {
        this.idGesAca = idGesAca;
        this.idRol = idRol;
        this.nomRol = nomRol;
    }

    public String getIdGesAca() {
        return idGesAca;
    }

    public String getIdRol() {
        return idRol;
    }

    public String getNomRol() {
        return nomRol;
    }

    public void setIdGesAca(String idGesAca) {
        this.idGesAca = idGesAca;
    }

    public void setIdRol(String idRol) {
        this.idRol = idRol;
    }

    public void setNomRol(String nomRol) {
        this.nomRol = nomRol;
    }
}
