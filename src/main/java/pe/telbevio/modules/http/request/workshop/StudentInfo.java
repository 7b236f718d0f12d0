/*
 * Gson target for one student record inside StudentListResponse: twenty-four string fields arrive
 * under the JSON keys named in @SerializedName. A second group, validateDebts, debts, dateStart,
 * dateEnd and mLastClickTime, has no annotations, starts at a default and is written after parsing
 * through setters. Most JSON-mapped fields have only getters; urlFot is the one with a setter, and
 * getPas is the one getter that replaces null.
 */
package pe.telbevio.modules.http.request.workshop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudentInfo {

    @SerializedName("ApeMat")
    @Expose
    String apeMat;
    @SerializedName("ApePat")
    @Expose
    String apePat;
    @SerializedName("Cod")
    @Expose
    String cod;
    @SerializedName("CodGra")
    @Expose
    String codGra;
    @SerializedName("CodGraEnc")
    @Expose
    String codGraEnc;
    @SerializedName("CodTut")
    @Expose
    String codTut;
    @SerializedName("Des")
    @Expose
    String des;
    @SerializedName("FecNac")
    @Expose
    String fecNac;
    @SerializedName("Gra")
    @Expose
    String gra;
    @SerializedName("IdAlu")
    @Expose
    String idAlu;
    @SerializedName("IdAluCicLec")
    @Expose
    String idAluCicLec;
    @SerializedName("IdGra")
    @Expose
    String idGra;
    @SerializedName("IdSec")
    @Expose
    String idSec;
    @SerializedName("Nom")
    @Expose
    String nom;
    @SerializedName("NumDocIde")
    @Expose
    String numDoc;
    @SerializedName("Pas")
    @Expose
    String pas;
    @SerializedName("Sec")
    @Expose
    String sec;
    @SerializedName("Sex")
    @Expose
    String sex;
    @SerializedName("SexTut")
    @Expose
    String sexTut;
    @SerializedName("Tut")
    @Expose
    String tut;
    @SerializedName("TipPer")
    @Expose
    String typPer;
    @SerializedName("TipPerTut")
    @Expose
    String typePerTut;
    @SerializedName("UrlFot")
    @Expose
    String urlFot;
    @SerializedName("UrlFotTut")
    @Expose
    String urlFotTut;
    boolean validateDebts = false;
    boolean debts = false;
    /**
     * dateStart and dateEnd start as "" rather than null, so reading them before any setter call
     * yields an empty string.
     */
    String dateStart = "";
    String dateEnd = "";
    /**
     * A long starting at 0, read and written only through getmLastClickTime and setmLastClickTime.
     */
    long mLastClickTime = 0;

    public String getApeMat() {
        return apeMat;
    }

    public String getApePat() {
        return apePat;
    }

    public String getCod() {
        return cod;
    }

    public String getCodGra() {
        return codGra;
    }

    public String getCodGraEnc() {
        return codGraEnc;
    }

    public String getCodTut() {
        return codTut;
    }

    public String getDateEnd() {
        return dateEnd;
    }

    public String getDateStart() {
        return dateStart;
    }

    public String getDes() {
        return des;
    }

    public String getFecNac() {
        return fecNac;
    }

    public String getGra() {
        return gra;
    }

    public String getIdAlu() {
        return idAlu;
    }

    public String getIdAluCicLec() {
        return idAluCicLec;
    }

    public String getIdGra() {
        return idGra;
    }

    public String getIdSec() {
        return idSec;
    }

    public String getNom() {
        return nom;
    }

    public String getNumDoc() {
        return numDoc;
    }


    public String getPas() {
        // Replaces a null pas with "" and stores it, so later reads of the field also see ""; no
        // other getter in this class substitutes for null.
        if (pas == null) pas = "";
        return pas;
    }

    public String getSec() {
        return sec;
    }

    public String getSex() {
        return sex;
    }

    public String getSexTut() {
        return sexTut;
    }

    public String getTut() {
        return tut;
    }

    public String getTypPer() {
        return typPer;
    }

    public String getTypePerTut() {
        return typePerTut;
    }

    public String getUrlFot() {
        return urlFot;
    }

    public String getUrlFotTut() {
        return urlFotTut;
    }

    public long getmLastClickTime() {
        return mLastClickTime;
    }

    /**
     * Reports the flag set through setDebts; before any call it is false, as is validateDebts.
     */
    public boolean hasDebts() {
        return debts;
    }

    public boolean isValidateDebts() {
        return validateDebts;
    }

    public void setDateEnd(String dateEnd) {
        this.dateEnd = dateEnd;
    }

    public void setDateStart(String dateStart) {
        this.dateStart = dateStart;
    }

    public void setDebts(boolean debts) {
        this.debts = debts;
    }

    /**
     * urlFot is the only JSON-mapped field with a setter, so its parsed value can be overwritten
     * after deserialization.
     */
    public void setUrlFot(String urlFot) {
        this.urlFot = urlFot;
    }

    public void setValidateDebts(boolean validateDebts) {
        this.validateDebts = validateDebts;
    }

    public void setmLastClickTime(long mLastClickTime) {
        this.mLastClickTime = mLastClickTime;
    }
}
