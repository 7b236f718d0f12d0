/*
 * Holds one record decoded from JSON, with each field tied to its key by @SerializedName. It nests
 * a FormLayout under "ObjFor" and a list of SubmissionRequest under "ListPre", and AdminResponse
 * carries it under "Resultado". All members are plain get/set pairs with no checks.
 */
package app.school.forms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdminRecord {

    @Expose
    @SerializedName("AduSede")
    private String aduSede;

    /**
     * A boxed Boolean, so it stays null when "Apr" is missing, and unboxing it to boolean then
     * throws NullPointerException.
     */
    @Expose
    @SerializedName("Apr")
    private Boolean apr;

    @Expose
    @SerializedName("IdFicSinAdm")
    private String idFicSin;

    @Expose
    @SerializedName("IdForAdm")
    private String idFor;

    @Expose
    @SerializedName("ObjFor")
    private FormLayout objFor;

    @Expose
    @SerializedName("Obs")
    private String obs;

    /**
     * Starts as "", so with the implicit no-arg constructor the getter returns an empty string
     * instead of null when "Fec" is absent. An explicit JSON null still overwrites it, and fecCr
     * below behaves the same.
     */
    @Expose
    @SerializedName("Fec")
    private String fec = "";

    @Expose
    @SerializedName("FecCre")
    private String fecCr = "";

    /**
     * Unlike GuardianRecord, getListPre returns this field as it is, so callers must handle null
     * when "ListPre" was absent from the JSON.
     */
    @Expose
    @SerializedName("ListPre")
    private List<SubmissionRequest> listPre = null;

    public String getAduSede() {
        return aduSede;
    }

    public Boolean getApr() {
        return apr;
    }

    public String getFec() {
        return fec;
    }

    public String getFecCr() {
        return fecCr;
    }

    public String getIdFicSin() {
        return idFicSin;
    }

    public String getIdFor() {
        return idFor;
    }

    public List<SubmissionRequest> getListPre() {
        return listPre;
    }

    public FormLayout getObjFor() {
        return objFor;
    }

    public String getObs() {
        return obs;
    }

    public void setAduSede(String aduSede) {
        this.aduSede = aduSede;
    }

    public void setApr(Boolean apr) {
        this.apr = apr;
    }

    public void setFec(String fec) {
        this.fec = fec;
    }

    public void setFecCr(String fecCr) {
        this.fecCr = fecCr;
    }

    public void setIdFicSin(String idFicSin) {
        this.idFicSin = idFicSin;
    }

    public void setIdFor(String idFor) {
        this.idFor = idFor;
    }

    public void setListPre(List<SubmissionRequest> listPre) {
        this.listPre = listPre;
    }

    public void setObjFor(FormLayout objFor) {
        this.objFor = objFor;
    }

    public void setObs(String obs) {
        this.obs = obs;
    }
}
