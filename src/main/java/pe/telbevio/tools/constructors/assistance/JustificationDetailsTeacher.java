/*
 * Holds the details of one justification: seven strings, one int, four flags, a closing string and
 * a list of strings, listArch. The constructor stores every argument as given, and each field has
 * a getter and a setter. Nothing is derived or checked.
 */
package pe.telbevio.tools.constructors.assistance;

import java.util.ArrayList;

/**
 * Modelo de detalles de justificación del alumno
 * */
public class JustificationDetailsTeacher {

    private String idAsiMot;
    private String idAsiTip;
    private String alu;
    private String mot;
    private String obs;
    private String codAlu;
    /**
     * tip is the only int field. It takes whatever value the caller passes, with no range check.
     */
    private int tip;
    private String regFec;

    /**
     * The flag fields start with "is", so their accessors are isRegPad() and setRegPad() rather
     * than isIsRegPad(), following JavaBean naming for booleans.
     */
    private boolean isRegPad;
    private boolean isRegApr;
    private boolean isRegAutApr;
    private boolean isRegAdj;

    private String comFin;

    /**
     * listArch is shared, not copied: the constructor, getListArch and setListArch all pass the
     * same ArrayList reference. Adding to the list a caller holds, or to the one the getter
     * returns, therefore changes this object too. A null list is stored and returned as null.
     */
    private ArrayList<String> listArch;

    public JustificationDetailsTeacher(String idAsiMot, String idAsiTip, String alu, String mot, String obs, String codAlu, int tip, String regFec, boolean isRegPad, boolean isRegApr, boolean isRegAutApr, boolean isRegAdj, String comFin, ArrayList<String> listArch) {
        this.idAsiMot = idAsiMot;
        this.idAsiTip = idAsiTip;
        this.alu = alu;
        this.mot = mot;
        this.obs = obs;
        this.codAlu = codAlu;
        this.tip = tip;
        this.regFec = regFec;
        this.isRegPad = isRegPad;
        this.isRegApr = isRegApr;
        this.isRegAutApr = isRegAutApr;
        this.isRegAdj = isRegAdj;
        this.comFin = comFin;
        this.listArch = listArch;
    }

    public String getAlu() {
        return alu;
    }

    public String getCodAlu() {
        return codAlu;
    }

    public String getComFin() {
        return comFin;
    }

    public String getIdAsiMot() {
        return idAsiMot;
    }

    public String getIdAsiTip() {
        return idAsiTip;
    }

    public ArrayList<String> getListArch() {
        return listArch;
    }

    public String getMot() {
        return mot;
    }

    public String getObs() {
        return obs;
    }

    public String getRegFec() {
        return regFec;
    }

    public int getTip() {
        return tip;
    }

    public boolean isRegAdj() {
        return isRegAdj;
    }

    public boolean isRegApr() {
        return isRegApr;
    }

    public boolean isRegAutApr() {
        return isRegAutApr;
    }

    public boolean isRegPad() {
        return isRegPad;
    }

    public void setAlu(String alu) {
        this.alu = alu;
    }

    public void setCodAlu(String codAlu) {
        this.codAlu = codAlu;
    }

    public void setComFin(String comFin) {
        this.comFin = comFin;
    }

    public void setIdAsiMot(String idAsiMot) {
        this.idAsiMot = idAsiMot;
    }

    public void setIdAsiTip(String idAsiTip) {
        this.idAsiTip = idAsiTip;
    }

    public void setListArch(ArrayList<String> listArch) {
        this.listArch = listArch;
    }

    public void setMot(String mot) {
        this.mot = mot;
    }

    public void setObs(String obs) {
        this.obs = obs;
    }

    /**
     * The setters can assign through the bare field name because the parameter is named regAdj,
     * not isRegAdj, so nothing is shadowed.
     */
    public void setRegAdj(boolean regAdj) {
        isRegAdj = regAdj;
    }

    public void setRegApr(boolean regApr) {
        isRegApr = regApr;
    }

    public void setRegAutApr(boolean regAutApr) {
        isRegAutApr = regAutApr;
    }

    public void setRegFec(String regFec) {
        this.regFec = regFec;
    }

    public void setRegPad(boolean regPad) {
        isRegPad = regPad;
    }

    public void setTip(int tip) {
        this.tip = tip;
    }
}
