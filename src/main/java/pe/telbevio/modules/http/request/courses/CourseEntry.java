/*
 * Carries one course row read from JSON, with each field mapped from the key in its
 * @SerializedName. getCourseDetails and getCourseType sort an entry into one of three cases using
 * the same tests on esTal and idSec, so the label text and the type string agree, and changing one
 * test means changing both. Keys missing from the JSON leave int fields at 0, booleans at false
 * and strings at null. The setters let code fill or change an entry without JSON.
 */
package pe.telbevio.modules.http.request.courses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.helper.AppHelper;

public class CourseEntry {

    @SerializedName("Ani")
    @Expose
    private int ani;

    @SerializedName("Per")
    @Expose
    private String per;

    @SerializedName("Cur")
    @Expose
    private String cur;

    @SerializedName("Des")
    @Expose
    private String des;

    /**
     * Stays 0 when the key is absent, as do ani, ord and ordCur.
     */
    @SerializedName("CanTarAct")
    @Expose
    private int canTarAct;

    /**
     * getCourseDetails reads it only in the _TALLER case, where it is quoted before cur.
     */
    @SerializedName("CurTal")
    @Expose
    private String curTal;

    @SerializedName("IdAluCicLec")
    @Expose
    private String idAluCicLec;

    @SerializedName("IdCicLec")
    @Expose
    private String idCicLec;

    @SerializedName("IdCurAsi")
    @Expose
    private String idCurAsi;

    @SerializedName("IdCurTal")
    @Expose
    private String idCurTal;

    @SerializedName("IdCurAsiAre")
    @Expose
    private String idCurAsiAre;

    @SerializedName("IdCurAsiRes")
    @Expose
    private String idCurAsiRes;

    @SerializedName("IdCur")
    @Expose
    private String idCur;

    @SerializedName("IdTal")
    @Expose
    private String idTal;

    @SerializedName("IdGra")
    @Expose
    private String idGra;

    /**
     * Compared with "0" only when esTal is true: "0" selects the _TALLER case and any other value
     * selects _GRUPO, so it must be non-null for such entries.
     */
    @SerializedName("IdSec")
    @Expose
    private String idSec;

    @SerializedName("IdAdm")
    @Expose
    private String idAdm;

    @SerializedName("Col")
    @Expose
    private String col;

    @SerializedName("Ord")
    @Expose
    private int ord;

    @SerializedName("OrdCur")
    @Expose
    private int ordCur;

    @SerializedName("SexAdm")
    @Expose
    private String sexAdm;

    @SerializedName("EsAre")
    @Expose
    private boolean esAre;

    /**
     * Drives both classification methods; when the key is absent it is false, which makes the
     * entry _NORMAL whatever idSec holds.
     */
    @SerializedName("EsTal")
    @Expose
    private boolean esTal;

    @SerializedName("TipCurAsiRes")
    @Expose
    private String tipCurAsiRes;

    @SerializedName("Cod")
    @Expose
    private String cod;

    @SerializedName("Gra")
    @Expose
    private String gra;

    @SerializedName("IdComCur")
    @Expose
    private String idComCur;

    /**
     * getCourseDetails reads it only in the _GRUPO case, after the word Grupo.
     */
    @SerializedName("Sec")
    @Expose
    private String sec;

    @SerializedName("Sex")
    @Expose
    private String sex;

    @SerializedName("TipPerAdm")
    @Expose
    private String tipPerAdm;

    /**
     * Getters return fields as stored; unlike CompetenceNode, none of them replaces a null.
     */
    public int getAni() {

        return ani;
    }

    public int getCanTarAct() {

        return canTarAct;
    }

    public String getCod() {

        return cod;
    }

    public String getCol() {

        return col;
    }

    /**
     * Starts from the title-cased cur and, in the two esTal cases, replaces it with a quoted
     * prefix followed by cur. With esTal true and idSec "0", it returns a quote, title-cased
     * curTal, a quote, a space and title-cased cur. With esTal true and idSec "3", the quoted part
     * is "Grupo " plus title-cased sec. Because of &&, idSec is not read when esTal is false.
     */
    public String getCourseDetails() {

        String detail = AppHelper.toTitleCase(this.getCur());

        if (this.isEsTal() && (this.getIdSec().equals("0"))) {

            detail = "\"" + AppHelper.toTitleCase(this.getCurTal())
                    +
                    "\" " + AppHelper.toTitleCase(this.getCur());

        } else if (this.isEsTal() && !(this.getIdSec().equals("0"))) {

            detail = "\"Grupo " + AppHelper.toTitleCase(this.getSec())
                    +
                    "\" " + AppHelper.toTitleCase(this.getCur());
        }

        return detail;
    }

    /**
     * Returns "_NORMAL", "_TALLER" or "_GRUPO" by the same tests as getCourseDetails: esTal false
     * gives _NORMAL, esTal with idSec "0" gives _TALLER, and esTal with any other idSec gives
     * _GRUPO.
     */
    public String getCourseType() {

        String type = "_NORMAL";

        if (this.isEsTal() && (this.getIdSec().equals("0"))) {

            type = "_TALLER";

        } else if (this.isEsTal() && !(this.getIdSec().equals("0"))) {

            type = "_GRUPO";
        }

        return type;
    }

    public String getCur() {

        return cur;
    }

    public String getCurTal() {

        return curTal;
    }

    public String getDes() {

        return des;
    }

    public String getGra() {

        return gra;
    }

    public String getIdAdm() {

        return idAdm;
    }

    public String getIdAluCicLec() {

        return idAluCicLec;
    }

    public String getIdCicLec() {

        return idCicLec;
    }

    public String getIdComCur() {

        return idComCur;
    }

    public String getIdCur() {

        return idCur;
    }

    public String getIdCurAsi() {

        return idCurAsi;
    }

    public String getIdCurAsiAre() {

        return idCurAsiAre;
    }

    public String getIdCurAsiRes() {

        return idCurAsiRes;
    }

    public String getIdCurTal() {

        return idCurTal;
    }

    public String getIdGra() {

        return idGra;
    }

    public String getIdSec() {

        return idSec;
    }

    public String getIdTal() {

        return idTal;
    }

    public int getOrd() {

        return ord;
    }

    public int getOrdCur() {

        return ordCur;
    }

    public String getPer() {

        return per;
    }

    public String getSec() {

        return sec;
    }

    public String getSex() {

        return sex;
    }

    public String getSexAdm() {

        return sexAdm;
    }

    public String getTipCurAsiRes() {

        return tipCurAsiRes;
    }

    public String getTipPerAdm() {

        return tipPerAdm;
    }

    public boolean isEsAre() {

        return esAre;
    }

    public boolean isEsTal() {

        return esTal;
    }

    /**
     * Setters store the value as given, with no checks.
     */
    public void setAni(int ani) {

        this.ani = ani;
    }

    public void setCanTarAct(int canTarAct) {

        this.canTarAct = canTarAct;
    }

    public void setCod(String cod) {

        this.cod = cod;
    }

    public void setCol(String col) {

        this.col = col;
    }

    /**
     * cur appears in every label that getCourseDetails builds.
     */
    public void setCur(String cur) {

        this.cur = cur;
    }

    public void setCurTal(String curTal) {

        this.curTal = curTal;
    }

    public void setDes(String des) {

        this.des = des;
    }

    public void setEsAre(boolean esAre) {
        this.esAre = esAre;
    }

    /**
     * Changes which case getCourseType and getCourseDetails pick.
     */
    public void setEsTal(boolean esTal) {
        this.esTal = esTal;
    }

    public void setGra(String gra) {
        this.gra = gra;
    }

    public void setIdAdm(String idAdm) {
        this.idAdm = idAdm;
    }

    public void setIdAluCicLec(String idAluCicLec) {
        this.idAluCicLec = idAluCicLec;
    }

    public void setIdCicLec(String idCicLec) {
        this.idCicLec = idCicLec;
    }

    public void setIdComCur(String idComCur) {
        this.idComCur = idComCur;
    }

    public void setIdCur(String idCur) {
        this.idCur = idCur;
    }

    public void setIdCurAsi(String idCurAsi) {
        this.idCurAsi = idCurAsi;
    }

    public void setIdCurAsiAre(String idCurAsiAre) {
        this.idCurAsiAre = idCurAsiAre;
    }

    public void setIdCurAsiRes(String idCurAsiRes) {
        this.idCurAsiRes = idCurAsiRes;
    }

    public void setIdCurTal(String idCurTal) {
        this.idCurTal = idCurTal;
    }

    public void setIdGra(String idGra) {
        this.idGra = idGra;
    }

    /**
     * Can also move an esTal entry between the _TALLER and _GRUPO cases.
     */
    public void setIdSec(String idSec) {
        this.idSec = idSec;
    }

    public void setIdTal(String idTal) {
        this.idTal = idTal;
    }

    public void setOrd(int ord) {
        this.ord = ord;
    }

    public void setOrdCur(int ordCur) {
        this.ordCur = ordCur;
    }

    public void setPer(String per) {
        this.per = per;
    }

    public void setSec(String sec) {
        this.sec = sec;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSexAdm(String sexAdm) {
        this.sexAdm = sexAdm;
    }

    public void setTipCurAsiRes(String tipCurAsiRes) {
        this.tipCurAsiRes = tipCurAsiRes;
    }

    public void setTipPerAdm(String tipPerAdm) {
        this.tipPerAdm = tipPerAdm;
    }
}
