/*
 * Immutable record of twelve final fields, eleven Strings and the double pun, set once by the
 * constructor and exposed only through getters. It defines no ordering and does not override
 * equals or hashCode. Two instances with equal field values are therefore still distinct in sets
 * and maps.
 */
package pe.telbevio.tools.constructors.behavior;

public class BehaviorDetails {


    private final String idRegCon;
    private final String idGra;
    private final String idAluCicLec;
    private final String idAdm;
    private final String idPer;
    private final String fecReg;
    private final double pun;
    private final String val;
    private final String obs;
    private final String idAmoCom;
    private final String codAlu;
    private final String desAlu;

    /**
     * Arguments map one to one, in order, to the fields. pun is seventh and is the only
     * non-String, so the other eleven can be swapped without a compile error. Student takes the
     * identical parameter list, so the same values can build either type.
     */
    public BehaviorDetails(String idRegCon, String idGra, String idAluCicLec, String idAdm, String idPer, String fecReg, double pun, String val, String obs, String idAmoCom, String codAlu, String desAlu) {
        this.idRegCon = idRegCon;
        this.idGra = idGra;
        this.idAluCicLec = idAluCicLec;
        this.idAdm = idAdm;
        this.idPer = idPer;
        this.fecReg = fecReg;
        this.pun = pun;
        this.val = val;
        this.obs = obs;
        this.idAmoCom = idAmoCom;
        this.codAlu = codAlu;
        this.desAlu = desAlu;
    }

    public String getCodAlu() {
        return codAlu;
    }

    public String getDesAlu() {
        return desAlu;
    }

    public String getFecReg() {
        return fecReg;
    }

    public String getIdAdm() {
        return idAdm;
    }

    public String getIdAluCicLec() {
        return idAluCicLec;
    }

    public String getIdAmoCom() {
        return idAmoCom;
    }

    public String getIdGra() {
        return idGra;
    }

    public String getIdPer() {
        return idPer;
    }

    public String getIdRegCon() {
        return idRegCon;
    }

    public String getObs() {
        return obs;
    }

    public double getPun() {
        return pun;
    }

    public String getVal() {
        return val;
    }
}
