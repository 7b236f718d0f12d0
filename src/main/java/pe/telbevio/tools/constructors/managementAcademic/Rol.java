/*
 * Holds idRol and nomRol paired with an idGesAca, as plain mutable values with matching getters
 * and setters and no validation.
 */
package pe.telbevio.tools.constructors.managementAcademic;

public class Rol {
    private String idGesAca;
    private String idRol;
    private String nomRol;

    /**
     * Arguments are stored in field order, without checks.
     */
    public Rol(String idGesAca, String idRol, String nomRol) {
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
