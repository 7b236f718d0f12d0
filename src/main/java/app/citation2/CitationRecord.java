/*
 * Gson data holder for one JSON object, with each field bound to the key given in its
 * @SerializedName. Every field carries @Expose, so each is read and written the same way whether
 * or not the Gson instance is limited to exposed fields. Values are kept exactly as parsed: text
 * stays String, flags are boxed Boolean and two values are boxed Integer, so any key missing from
 * the JSON leaves its field null. Each getter and setter pair only returns or replaces one field,
 * with no checks or conversions, and Gson fills the fields by reflection rather than through the
 * setters.
 */
package app.citation2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CitationRecord {
    /**
     * Gson matches these names against JSON keys exactly, including case, so a key spelled
     * "codAdm" would not fill this field and it would stay null.
     */
    @Expose
    @SerializedName("CodAdm")
    private String codAdm;
    @Expose
    @SerializedName("CodPerCit")
    private String codPerCit;
    @Expose
    @SerializedName("CodPerIraCit")
    private String codPerIraCit;
    @Expose
    @SerializedName("CodPerRef")
    private String codPerRef;
    /**
     * Boxed Boolean rather than boolean, so an absent key or a JSON null stays null; unboxing it
     * into a boolean condition without a null check throws NullPointerException.
     */
    @Expose
    @SerializedName("ConfCit")
    private Boolean confCit;
    @Expose
    @SerializedName("DesAdm")
    private String desAdm;
    @Expose
    @SerializedName("DesPerCit")
    private String desPerCit;
    @Expose
    @SerializedName("DesPerCrea")
    private String desPerCrea;
    @Expose
    @SerializedName("DesPerIraCit")
    private String desPerIraCit;
    @Expose
    @SerializedName("DesPerRef")
    private String desPerRef;
    /**
     * Like confCit, this has three possible states (null, true and false), and callers must treat
     * null separately.
     */
    @Expose
    @SerializedName("EsObsAsiTem")
    private Boolean esObsAsiTem;
    @Expose
    @SerializedName("EstCit")
    private String estCit;
    @Expose
    @SerializedName("EstCitInt")
    private String estCitInt;
    /**
     * Stored as the raw JSON string with no format check; any parsing is up to the caller, who
     * must also handle null.
     */
    @Expose
    @SerializedName("FecCitFin")
    private String fecCitFin;
    @Expose
    @SerializedName("FecCitFinApr")
    private String fecCitFinApr;
    /**
     * Same raw-string rule as fecCitFin.
     */
    @Expose
    @SerializedName("FecCitIni")
    private String fecCitIni;
    @Expose
    @SerializedName("FecCitIniApr")
    private String fecCitIniApr;
    @Expose
    @SerializedName("GraSec")
    private String graSec;
    @Expose
    @SerializedName("IdAdm")
    private String idAdm;
    /**
     * Kept as a String, so a JSON number under this key is read as its text form rather than
     * rejected.
     */
    @Expose
    @SerializedName("IdCit")
    private String idCit;
    @Expose
    @SerializedName("IdPerCit")
    private String idPerCit;
    @Expose
    @SerializedName("IdPerIraCit")
    private String idPerIraCit;
    @Expose
    @SerializedName("IdPerRef")
    private String idPerRef;
    @Expose
    @SerializedName("IdReu")
    private String idReu;
    @Expose
    @SerializedName("MotCit")
    private String motCit;
    /**
     * Integer, not int, so a missing value stays null rather than 0; a JSON number with a fraction
     * or outside the int range makes Gson fail the whole parse.
     */
    @Expose
    @SerializedName("NivSatAlc")
    private Integer nivSatAlc;
    @Expose
    @SerializedName("NivSatLog")
    private Integer nivSatLog;
    @Expose
    @SerializedName("ObsAsiCit")
    private String obsAsiCit;
    @Expose
    @SerializedName("ObsCanCit")
    private String obsCanCit;
    @Expose
    @SerializedName("ObsRepCit")
    private String obsRepCit;
    @Expose
    @SerializedName("Pass")
    private String pass;
    @Expose
    @SerializedName("PerfPerCrea")
    private String perfPerCrea;
    @Expose
    @SerializedName("PueCanCit")
    private Boolean pueCanCit;
    @Expose
    @SerializedName("PurRepCit")
    private Boolean purRepCit;

    /**
     * Getters hand back the stored value directly, so any of them may return null when the JSON
     * lacked that key.
     */
    public String getCodAdm() {
        return codAdm;
    }

    /**
     * Setters store the argument without validation; a null stays null, and under Gson's default
     * settings the key is then left out when this object is serialized.
     */
    public void setCodAdm(String codAdm) {
        this.codAdm = codAdm;
    }

    public String getCodPerCit() {
        return codPerCit;
    }

    public void setCodPerCit(String codPerCit) {
        this.codPerCit = codPerCit;
    }

    public String getCodPerIraCit() {
        return codPerIraCit;
    }

    public void setCodPerIraCit(String codPerIraCit) {
        this.codPerIraCit = codPerIraCit;
    }

    public String getCodPerRef() {
        return codPerRef;
    }

    public void setCodPerRef(String codPerRef) {
        this.codPerRef = codPerRef;
    }

    /**
     * Returns the boxed flag, which may be null; test it before using it in an if or with the !
     * operator.
     */
    public Boolean getConfCit() {
        return confCit;
    }

    public void setConfCit(Boolean confCit) {
        this.confCit = confCit;
    }

    public String getDesAdm() {
        return desAdm;
    }

    public void setDesAdm(String desAdm) {
        this.desAdm = desAdm;
    }

    public String getDesPerCit() {
        return desPerCit;
    }

    public void setDesPerCit(String desPerCit) {
        this.desPerCit = desPerCit;
    }

    public String getDesPerCrea() {
        return desPerCrea;
    }

    public void setDesPerCrea(String desPerCrea) {
        this.desPerCrea = desPerCrea;
    }

    public String getDesPerIraCit() {
        return desPerIraCit;
    }

    public void setDesPerIraCit(String desPerIraCit) {
        this.desPerIraCit = desPerIraCit;
    }

    public String getDesPerRef() {
        return desPerRef;
    }

    public void setDesPerRef(String desPerRef) {
        this.desPerRef = desPerRef;
    }

    public Boolean getEsObsAsiTem() {
        return esObsAsiTem;
    }

    public void setEsObsAsiTem(Boolean esObsAsiTem) {
        this.esObsAsiTem = esObsAsiTem;
    }

    public String getEstCit() {
        return estCit;
    }

    public void setEstCit(String estCit) {
        this.estCit = estCit;
    }

    public String getEstCitInt() {
        return estCitInt;
    }

    public void setEstCitInt(String estCitInt) {
        this.estCitInt = estCitInt;
    }

    public String getFecCitFin() {
        return fecCitFin;
    }

    public void setFecCitFin(String fecCitFin) {
        this.fecCitFin = fecCitFin;
    }

    public String getFecCitFinApr() {
        return fecCitFinApr;
    }

    public void setFecCitFinApr(String fecCitFinApr) {
        this.fecCitFinApr = fecCitFinApr;
    }

    public String getFecCitIni() {
        return fecCitIni;
    }

    public void setFecCitIni(String fecCitIni) {
        this.fecCitIni = fecCitIni;
    }

    public String getFecCitIniApr() {
        return fecCitIniApr;
    }

    public void setFecCitIniApr(String fecCitIniApr) {
        this.fecCitIniApr = fecCitIniApr;
    }

    public String getGraSec() {
        return graSec;
    }

    public void setGraSec(String graSec) {
        this.graSec = graSec;
    }

    public String getIdAdm() {
        return idAdm;
    }

    public void setIdAdm(String idAdm) {
        this.idAdm = idAdm;
    }

    public String getIdCit() {
        return idCit;
    }

    public void setIdCit(String idCit) {
        this.idCit = idCit;
    }

    public String getIdPerCit() {
        return idPerCit;
    }

    public void setIdPerCit(String idPerCit) {
        this.idPerCit = idPerCit;
    }

    public String getIdPerIraCit() {
        return idPerIraCit;
    }

    public void setIdPerIraCit(String idPerIraCit) {
        this.idPerIraCit = idPerIraCit;
    }

    public String getIdPerRef() {
        return idPerRef;
    }

    public void setIdPerRef(String idPerRef) {
        this.idPerRef = idPerRef;
    }

    public String getIdReu() {
        return idReu;
    }

    public void setIdReu(String idReu) {
        this.idReu = idReu;
    }

    public String getMotCit() {
        return motCit;
    }

    public void setMotCit(String motCit) {
        this.motCit = motCit;
    }

    /**
     * Compare results with equals or after a null check; == between two Integer objects compares
     * identity and can be false for equal values outside the small cached range.
     */
    public Integer getNivSatAlc() {
        return nivSatAlc;
    }

    public void setNivSatAlc(Integer nivSatAlc) {
        this.nivSatAlc = nivSatAlc;
    }

    /**
     * Same null and comparison rules as getNivSatAlc.
     */
    public Integer getNivSatLog() {
        return nivSatLog;
    }

    public void setNivSatLog(Integer nivSatLog) {
        this.nivSatLog = nivSatLog;
    }

    public String getObsAsiCit() {
        return obsAsiCit;
    }

    public void setObsAsiCit(String obsAsiCit) {
        this.obsAsiCit = obsAsiCit;
    }

    public String getObsCanCit() {
        return obsCanCit;
    }

    public void setObsCanCit(String obsCanCit) {
        this.obsCanCit = obsCanCit;
    }

    public String getObsRepCit() {
        return obsRepCit;
    }

    public void setObsRepCit(String obsRepCit) {
        this.obsRepCit = obsRepCit;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public String getPerfPerCrea() {
        return perfPerCrea;
    }

    public void setPerfPerCrea(String perfPerCrea) {
        this.perfPerCrea = perfPerCrea;
    }

    /**
     * Null here is a third state, and callers must decide how to treat it.
     */
    public Boolean getPueCanCit() {
        return pueCanCit;
    }

    public void setPueCanCit(Boolean pueCanCit) {
        this.pueCanCit = pueCanCit;
    }

    public Boolean getPurRepCit() {
        return purRepCit;
    }

    public void setPurRepCit(Boolean purRepCit) {
        this.purRepCit = purRepCit;
    }

}
