/*
 * Mutable Gson-bound record with one field per JSON key and a plain getter and setter for each.
 * Nothing is computed or checked: setters store what they receive and getters return it, so
 * callers must keep any consistency between identifiers, order numbers and flags. The class
 * defines no ordering or equality of its own. Sorting therefore needs an external Comparator, and
 * two instances holding equal data are still unequal under equals.
 */
package app.grades;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CourseCompetenceInfo {
    @Expose
    @SerializedName("Ley")
    private String ley;
    /**
     * IdAluCicLec is held as a String, matching the same key in CompetenceNote, StudentEntry and
     * StudentNoteRecord, so records can be joined with String.equals.
     */
    @Expose
    @SerializedName("IdAluCicLec")
    private String idAluCicLec;
    @Expose
    @SerializedName("IdCicLec")
    private String idCicLec;
    @Expose
    @SerializedName("IdRai")
    private String idRai;
    @Expose
    @SerializedName("IdCurAsi")
    private String idCurAsi;
    @Expose
    @SerializedName("IdCur")
    private String idCur;
    /**
     * Int fields such as OrdNot stay 0 when the key is missing from the JSON, so a real 0 cannot
     * be told apart from an absent value.
     */
    @Expose
    @SerializedName("OrdNot")
    private int ordNot;
    @Expose
    @SerializedName("TipConEnc")
    private String tipConEnc;
    @Expose
    @SerializedName("NroDesFin")
    private int nroDesFin;
    @Expose
    @SerializedName("IdComCurPad")
    private String idComCurPad;
    @Expose
    @SerializedName("TipCal")
    private String tipCal;
    @Expose
    @SerializedName("Pro")
    private String pro;
    @Expose
    @SerializedName("Abr")
    private String abr;
    /**
     * Boolean flags stay false when their key is absent.
     */
    @Expose
    @SerializedName("ProPueEdi")
    private boolean proPueEdi;
    @Expose
    @SerializedName("EsPro")
    private boolean esPro;
    @Expose
    @SerializedName("TipCon")
    private String tipCon;
    @Expose
    @SerializedName("Cod")
    private String cod;
    @Expose
    @SerializedName("Pes")
    private int pes;
    /**
     * Per is a String here, while CompetenceNote and CurriculumCourse hold Per as an int, so
     * comparing periods across these types needs parsing.
     */
    @Expose
    @SerializedName("Per")
    private String per;
    @Expose
    @SerializedName("CurAbr")
    private String curAbr;
    @Expose
    @SerializedName("IdComCur")
    private String idComCur;
    @Expose
    @SerializedName("ComPes")
    private int comPes;
    @Expose
    @SerializedName("Cur")
    private String cur;
    @Expose
    @SerializedName("IngNot")
    private boolean ingNot;
    @Expose
    @SerializedName("ComNiv")
    private int comNiv;
    @Expose
    @SerializedName("IdComCurOri")
    private String idComCurOri;
    @Expose
    @SerializedName("Niv")
    private int niv;
    @Expose
    @SerializedName("MosCom")
    private boolean mosCom;
    @Expose
    @SerializedName("Com")
    private String com;
    @Expose
    @SerializedName("ComOrd")
    private int comOrd;
    @Expose
    @SerializedName("OrdCab")
    private int ordCab;
    /**
     * Four separate int order values (OrdNot, ComOrd, OrdCab, Ord) are kept, and this class uses
     * none of them. Which one sorts a list is left to the caller.
     */
    @Expose
    @SerializedName("Ord")
    private int ord;

    /**
     * Getters return the stored references directly; the Strings are immutable, so callers cannot
     * alter this record through a returned value.
     */
    public String getAbr() {
        return abr;
    }

    public String getCod() {
        return cod;
    }

    public String getCom() {
        return com;
    }

    public int getComNiv() {
        return comNiv;
    }

    public int getComOrd() {
        return comOrd;
    }

    public int getComPes() {
        return comPes;
    }

    public String getCur() {
        return cur;
    }

    public String getCurAbr() {
        return curAbr;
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

    public String getIdComCurOri() {
        return idComCurOri;
    }

    public String getIdComCurPad() {
        return idComCurPad;
    }

    public String getIdCur() {
        return idCur;
    }

    public String getIdCurAsi() {
        return idCurAsi;
    }

    public String getIdRai() {
        return idRai;
    }

    public String getLey() {
        return ley;
    }

    public int getNiv() {
        return niv;
    }

    public int getNroDesFin() {
        return nroDesFin;
    }

    public int getOrd() {
        return ord;
    }

    public int getOrdCab() {
        return ordCab;
    }

    public int getOrdNot() {
        return ordNot;
    }

    public String getPer() {
        return per;
    }

    public int getPes() {
        return pes;
    }

    public String getPro() {
        return pro;
    }

    public String getTipCal() {
        return tipCal;
    }

    public String getTipCon() {
        return tipCon;
    }

    public String getTipConEnc() {
        return tipConEnc;
    }

    /**
     * Boolean getters use the is prefix, so isEsPro reads the EsPro field and isProPueEdi reads
     * the ProPueEdi field.
     */
    public boolean isEsPro() {
        return esPro;
    }

    public boolean isIngNot() {
        return ingNot;
    }

    public boolean isMosCom() {
        return mosCom;
    }

    public boolean isProPueEdi() {
        return proPueEdi;
    }

    /**
     * Setters accept null for String fields and any int, including negatives, without validation.
     * Changed values are what Gson writes if the object is serialized again.
     */
    public void setAbr(String abr) {
        this.abr = abr;
    }

    public void setCod(String cod) {
        this.cod = cod;
    }

    public void setCom(String com) {
        this.com = com;
    }

    public void setComNiv(int comNiv) {
        this.comNiv = comNiv;
    }

    public void setComOrd(int comOrd) {
        this.comOrd = comOrd;
    }

    public void setComPes(int comPes) {
        this.comPes = comPes;
    }

    public void setCur(String cur) {
        this.cur = cur;
    }

    public void setCurAbr(String curAbr) {
        this.curAbr = curAbr;
    }

    public void setEsPro(boolean esPro) {
        this.esPro = esPro;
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

    public void setIdComCurOri(String idComCurOri) {
        this.idComCurOri = idComCurOri;
    }

    public void setIdComCurPad(String idComCurPad) {
        this.idComCurPad = idComCurPad;
    }

    public void setIdCur(String idCur) {
        this.idCur = idCur;
    }

    public void setIdCurAsi(String idCurAsi) {
        this.idCurAsi = idCurAsi;
    }

    public void setIdRai(String idRai) {
        this.idRai = idRai;
    }

    public void setIngNot(boolean ingNot) {
        this.ingNot = ingNot;
    }

    public void setLey(String ley) {
        this.ley = ley;
    }

    public void setMosCom(boolean mosCom) {
        this.mosCom = mosCom;
    }

    public void setNiv(int niv) {
        this.niv = niv;
    }

    public void setNroDesFin(int nroDesFin) {
        this.nroDesFin = nroDesFin;
    }

    public void setOrd(int ord) {
        this.ord = ord;
    }

    public void setOrdCab(int ordCab) {
        this.ordCab = ordCab;
    }

    public void setOrdNot(int ordNot) {
        this.ordNot = ordNot;
    }

    public void setPer(String per) {
        this.per = per;
    }

    public void setPes(int pes) {
        this.pes = pes;
    }

    public void setPro(String pro) {
        this.pro = pro;
    }

    public void setProPueEdi(boolean proPueEdi) {
        this.proPueEdi = proPueEdi;
    }

    public void setTipCal(String tipCal) {
        this.tipCal = tipCal;
    }

    public void setTipCon(String tipCon) {
        this.tipCon = tipCon;
    }

    public void setTipConEnc(String tipConEnc) {
        this.tipConEnc = tipConEnc;
    }
}
