/*
 * Immutable holder of seven strings. All fields are final, set once by the constructor and exposed
 * only through getters, so a changed value needs a new instance.
 */
package pe.telbevio.tools.constructors.children;

public class UtilsChild {
    private final String idAluListUti;
    private final String canEnt;
    private final String obsEnt;
    private final String con;
    private final String canSol;
    private final String obs;
    private final String est;

    /**
     * Every parameter is a String taken in field declaration order, so passing canSol where canEnt
     * belongs compiles silently. A null argument is stored as is.
     */
    public UtilsChild(String idAluListUti, String canEnt, String obsEnt, String con, String canSol, String obs, String est) {
        this.idAluListUti = idAluListUti;
        this.canEnt = canEnt;
        this.obsEnt = obsEnt;
        this.con = con;
        this.canSol = canSol;
        this.obs = obs;
        this.est = est;
    }

    public String getCanEnt() {
        return canEnt;
    }

    public String getCanSol() {
        return canSol;
    }

    public String getCon() {
        return con;
    }

    public String getEst() {
        return est;
    }

    public String getIdAluListUti() {
        return idAluListUti;
    }

    public String getObs() {
        return obs;
    }

    public String getObsEnt() {
        return obsEnt;
    }
}
