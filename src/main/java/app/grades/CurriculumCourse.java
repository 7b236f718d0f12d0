/*
 * Mutable Gson-bound row with one field per JSON key, plain getters and setters, and no logic of
 * its own. Instances have no natural ordering or value-based equality, so any sorting or lookup
 * must compare chosen fields explicitly.
 */
package app.grades;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CurriculumCourse {
    /**
     * EsCurCom and CurCer are booleans that stay false when absent from the JSON.
     */
    @Expose
    @SerializedName("EsCurCom")
    private boolean esCurCom;
    @Expose
    @SerializedName("IdSec")
    private String idSec;
    @Expose
    @SerializedName("IdAdm")
    private String idAdm;
    @Expose
    @SerializedName("Gra")
    private String gra;
    @Expose
    @SerializedName("Sec")
    private String sec;
    @Expose
    @SerializedName("CurCer")
    private boolean curCer;
    /**
     * IdCurAsi is a String, as is the same key in CourseCompetenceInfo, so courses and competence
     * entries can be matched with String.equals.
     */
    @Expose
    @SerializedName("IdCurAsi")
    private String idCurAsi;
    @Expose
    @SerializedName("Cur")
    private String cur;
    @Expose
    @SerializedName("TipCurAsiRes")
    private String tipCurAsiRes;
    @Expose
    @SerializedName("Adm")
    private String adm;
    /**
     * IdCurAsiRes is kept apart from IdCurAsi, and nothing in this class relates the two.
     */
    @Expose
    @SerializedName("IdCurAsiRes")
    private String idCurAsiRes;
    /**
     * Per and Anio are ints that stay 0 when missing, so a 0 year or period may mean the key was
     * absent.
     */
    @Expose
    @SerializedName("Per")
    private int per;
    @Expose
    @SerializedName("Anio")
    private int anio;

    /**
     * Getters and setters pass values through unchanged; setters accept null strings and any int
     * without checks.
     */
    public String getAdm() {
        return adm;
    }

    public int getAnio() {
        return anio;
    }

    public String getCur() {
        return cur;
    }

    public String getGra() {
        return gra;
    }

    public String getIdAdm() {
        return idAdm;
    }

    public String getIdCurAsi() {
        return idCurAsi;
    }

    public String getIdCurAsiRes() {
        return idCurAsiRes;
    }

    public String getIdSec() {
        return idSec;
    }

    public int getPer() {
        return per;
    }

    public String getSec() {
        return sec;
    }

    public String getTipCurAsiRes() {
        return tipCurAsiRes;
    }

    public boolean isCurCer() {
        return curCer;
    }

    public boolean isEsCurCom() {
        return esCurCom;
    }

    public void setAdm(String adm) {
        this.adm = adm;
    }

    public void setAnio(int anio) {
        this.anio = anio;
    }

    public void setCur(String cur) {
        this.cur = cur;
    }

    public void setCurCer(boolean curCer) {
        this.curCer = curCer;
    }

    public void setEsCurCom(boolean esCurCom) {
        this.esCurCom = esCurCom;
    }

    public void setGra(String gra) {
        this.gra = gra;
    }

    public void setIdAdm(String idAdm) {
        this.idAdm = idAdm;
    }

    public void setIdCurAsi(String idCurAsi) {
        this.idCurAsi = idCurAsi;
    }

    public void setIdCurAsiRes(String idCurAsiRes) {
        this.idCurAsiRes = idCurAsiRes;
    }

    public void setIdSec(String idSec) {
        this.idSec = idSec;
    }

    public void setPer(int per) {
        this.per = per;
    }

    public void setSec(String sec) {
        this.sec = sec;
    }

    public void setTipCurAsiRes(String tipCurAsiRes) {
        this.tipCurAsiRes = tipCurAsiRes;
    }
}
