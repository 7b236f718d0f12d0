/*
 * Holds one record decoded from JSON whose fields each map to a key by @SerializedName: the Adu
 * string fields, ids, a nested FormLayout and a list of SubmissionRequest under "ListPre".
 * RecordResponse carries it under "Resultado". It shares AdminRecord's field names, but here
 * idFicSin and idFor read the keys "IdFicSin" and "IdFor" rather than "IdFicSinAdm" and
 * "IdForAdm". All members are plain accessors except getListPre, which creates the list on first
 * use.
 */
package app.school.forms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GuardianRecord {

    @Expose
    @SerializedName("AduApe")
    private String aduApe;

    @Expose
    @SerializedName("AduDNI")
    private String aduDNI;

    @Expose
    @SerializedName("AduDir")
    private String aduDir;

    @Expose
    @SerializedName("AduDis")
    private String aduDis;

    /**
     * aduEdad is a String, so any numeric use needs parsing by the caller.
     */
    @Expose
    @SerializedName("AduEdad")
    private String aduEdad;

    @Expose
    @SerializedName("AduMov")
    private String aduMov;

    @Expose
    @SerializedName("AduNom")
    private String aduNom;

    @Expose
    @SerializedName("AduSede")
    private String aduSede;

    @Expose
    @SerializedName("AduSexo")
    private String aduSexo;

    @Expose
    @SerializedName("AduTipDoc")
    private String aduTipDoc;

    @Expose
    @SerializedName("Apr")
    private Boolean apr;

    @Expose
    @SerializedName("IdAdu")
    private String idAdu;

    /**
     * A boxed Integer that is null when "IdAlu" is missing, while the other ids are Strings.
     */
    @Expose
    @SerializedName("IdAlu")
    private Integer idAlu;

    @Expose
    @SerializedName("IdFicSin")
    private String idFicSin;

    @Expose
    @SerializedName("IdFor")
    private String idFor;

    @Expose
    @SerializedName("ObjFor")
    private FormLayout objFor;

    @Expose
    @SerializedName("Obs")
    private String obs;

    /**
     * fec, fecCr and par start as "", so their getters give an empty string when the key is
     * absent. An explicit JSON null still replaces the default.
     */
    @Expose
    @SerializedName("Fec")
    private String fec = "";

    @Expose
    @SerializedName("FecCre")
    private String fecCr = "";

    @Expose
    @SerializedName("Par")
    private String par = "";

    /**
     * Stays null until it is set or until getListPre runs. After getListPre, a serializer that
     * skips nulls, as Gson does by default, writes "ListPre" as [] instead of leaving it out.
     */
    @Expose
    @SerializedName("ListPre")
    private List<SubmissionRequest> listPre = null;

    public String getAduApe() {
        return aduApe;
    }

    public String getAduDNI() {
        return aduDNI;
    }

    public String getAduDir() {
        return aduDir;
    }

    public String getAduDis() {
        return aduDis;
    }

    public String getAduEdad() {
        return aduEdad;
    }

    public String getAduMov() {
        return aduMov;
    }

    public String getAduNom() {
        return aduNom;
    }

    public String getAduSede() {
        return aduSede;
    }

    public String getAduSexo() {
        return aduSexo;
    }

    public String getAduTipDoc() {
        return aduTipDoc;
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

    public String getIdAdu() {
        return idAdu;
    }

    public Integer getIdAlu() {
        return idAlu;
    }

    public String getIdFicSin() {
        return idFicSin;
    }

    public String getIdFor() {
        return idFor;
    }

    /**
     * Creates and stores an empty ArrayList on the first call, so it never returns null and items
     * added to the returned list stay in this record. A list passed to setListPre comes back as
     * the same object, not a copy.
     */
    public List<SubmissionRequest> getListPre() {
        if (listPre == null) {
            listPre = new ArrayList<>();
        }
        return listPre;
    }

    public FormLayout getObjFor() {
        return objFor;
    }

    public String getObs() {
        return obs;
    }

    public String getPar() {
        return par;
    }

    public void setAduApe(String aduApe) {
        this.aduApe = aduApe;
    }

    public void setAduDNI(String aduDNI) {
        this.aduDNI = aduDNI;
    }

    public void setAduDir(String aduDir) {
        this.aduDir = aduDir;
    }

    public void setAduDis(String aduDis) {
        this.aduDis = aduDis;
    }

    public void setAduEdad(String aduEdad) {
        this.aduEdad = aduEdad;
    }

    public void setAduMov(String aduMov) {
        this.aduMov = aduMov;
    }

    public void setAduNom(String aduNom) {
        this.aduNom = aduNom;
    }

    public void setAduSede(String aduSede) {
        this.aduSede = aduSede;
    }

    public void setAduSexo(String aduSexo) {
        this.aduSexo = aduSexo;
    }

    public void setAduTipDoc(String aduTipDoc) {
        this.aduTipDoc = aduTipDoc;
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

    public void setIdAdu(String idAdu) {
        this.idAdu = idAdu;
    }

    public void setIdAlu(Integer idAlu) {
        this.idAlu = idAlu;
    }

    public void setIdFicSin(String idFicSin) {
        this.idFicSin = idFicSin;
    }

    public void setIdFor(String idFor) {
        this.idFor = idFor;
    }

    /**
     * Passing null clears the field, and the next getListPre call replaces it with a fresh empty
     * list.
     */
    public void setListPre(List<SubmissionRequest> listPre) {
        this.listPre = listPre;
    }

    public void setObjFor(FormLayout objFor) {
        this.objFor = objFor;
    }

    public void setObs(String obs) {
        this.obs = obs;
    }

    public void setPar(String par) {
        this.par = par;
    }
}
