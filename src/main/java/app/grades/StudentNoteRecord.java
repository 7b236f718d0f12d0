/*
 * Gson-bound note row in which some fields come only from JSON and others can be overwritten
 * afterwards through setters. Fields with initializers keep those values when their key is
 * missing, because Gson builds the object through its implicit no-argument constructor before
 * reading keys.
 */
package app.grades;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudentNoteRecord {
    @Expose
    @SerializedName("IdAdm")
    private String idAdm;
    @Expose
    @SerializedName("IdComCur")
    private String idComCur;
    @Expose
    @SerializedName("NotTextEdi")
    private String notTextEdit;
    @Expose
    @SerializedName("IdAluCicLec")
    private String idAluCicLec;
    /**
     * EsPro binds to the field isPro, which is read through isPro(); a missing key leaves it
     * false.
     */
    @Expose
    @SerializedName("EsPro")
    private boolean isPro;

    @Expose
    @SerializedName("NotVis")
    private String notVis;
    @Expose
    @SerializedName("IdRai")
    private String idRai;
    @Expose
    @SerializedName("NotEdi")
    private double notEdit;
    @Expose
    @SerializedName("Pes")
    private int pes;
    @Expose
    @SerializedName("Niv")
    private int niv;

    /**
     * The defaults are "0" for the two id strings, an empty string for the texts and 0.0 for the
     * note. A record whose JSON lacks these keys therefore still carries non-null values.
     */
    @Expose
    @SerializedName("IdNotCur")
    private String idNotCur = "0";
    @Expose
    @SerializedName("ConDes")
    private String conDes = "";
    @Expose
    @SerializedName("IdConDes")
    private String idConDes = "0";
    @Expose
    @SerializedName("Not")
    private double not = 0.0;
    @Expose
    @SerializedName("NotText")
    private String notText = "";
    private String cd; // NO PARSEO

    public String getCd() {
        return cd;
    }

    public String getConDes() {
        return conDes;
    }

    public String getIdAdm() {
        return idAdm;
    }

    public String getIdAluCicLec() {
        return idAluCicLec;
    }

    public String getIdComCur() {
        return idComCur;
    }

    public String getIdConDes() {
        return idConDes;
    }

    public String getIdNotCur() {
        return idNotCur;
    }

    public String getIdRai() {
        return idRai;
    }

    public int getNiv() {
        return niv;
    }

    public double getNot() {
        return not;
    }

    public double getNotEdit() {
        return notEdit;
    }

    public String getNotText() {
        return notText;
    }

    public String getNotTextEdit() {
        return notTextEdit;
    }

    public String getNotVis() {
        return notVis;
    }

    public int getPes() {
        return pes;
    }

    public boolean isPro() {
        return isPro;
    }

    /**
     * Setters exist only for cd, the defaulted fields and NotVis, so these are the values a caller
     * may change after parsing. The remaining fields stay as Gson read them.
     */
    public void setCd(String cd) {
        this.cd = cd;
    }

    public void setConDes(String conDes) {
        this.conDes = conDes;
    }

    public void setIdConDes(String idConDes) {
        this.idConDes = idConDes;
    }

    public void setIdNotCur(String idNotCur) {
        this.idNotCur = idNotCur;
    }

    public void setNot(double not) {
        this.not = not;
    }

    public void setNotText(String notText) {
        this.notText = notText;
    }

    public void setNotVis(String notVis) {
        this.notVis = notVis;
    }
}
