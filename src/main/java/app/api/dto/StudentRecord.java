/*
 * Student row parsed by Gson that carries the student's own fields plus person fields under the
 * same keys PickupPerson uses. After parsing, code can attach an ArrivalStatus through control and
 * rewrite any field with the setters. compareTo sorts rows by name.
 */
package app.api.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Student record, ordered by student name. */
public class StudentRecord implements Comparable<StudentRecord> {

    /**
     * Each string whose key is missing from the JSON stays null.
     */
    @SerializedName("Alu")
    @Expose
    private String alu;
    @SerializedName("ApeMatPerRec")
    @Expose
    private String apeMatPerRec;
    @SerializedName("ApePatPerRec")
    @Expose
    private String apePatPerRec;
    @SerializedName("CodAlu")
    @Expose
    private String codAlu;
    @SerializedName("Gra")
    @Expose
    private String gra;
    @SerializedName("IdAluCicLec")
    @Expose
    private String idAluCicLec;
    @SerializedName("IdCicLec")
    @Expose
    private String idCicLec;
    @SerializedName("IdMedTra")
    @Expose
    private String idMedTra;
    @SerializedName("IdMob")
    @Expose
    private String idMob;
    @SerializedName("IdPerRec")
    @Expose
    private String idPerRec;
    @SerializedName("IdRecAlu")
    @Expose
    private String idRecAlu;
    @SerializedName("IdTipDocPerRec")
    @Expose
    private String idTipDocPerRec;
    @SerializedName("MedTra")
    @Expose
    private String medTra;
    @SerializedName("Mod")
    @Expose
    private String mod;
    @SerializedName("NomPerRec")
    @Expose
    private String nomPerRec;
    @SerializedName("NumDocPerRec")
    @Expose
    private String numDocPerRec;
    @SerializedName("ParPerRec")
    @Expose
    private String parPerRec;
    @SerializedName("Pla")
    @Expose
    private String pla;
    @SerializedName("Sec")
    @Expose
    private String sec;
    @SerializedName("Sex")
    @Expose
    private String sex;
    @SerializedName("TelPerRec")
    @Expose
    private String telPerRec;
    private ArrivalStatus control = null;

    /**
     * Uses the same rule as AttendanceRecord: names are trimmed, lowercased with the default
     * locale and compared by code unit, so "  Zoe" sorts after "ana". Both records need a non-null
     * alu.
     */
    @Override
    public int compareTo(StudentRecord o) {
        return getAlu().trim().toLowerCase().compareTo(o.getAlu().trim().toLowerCase());
    }

    public String getAlu() {
        return alu;
    }

    public String getApeMatPerRec() {
        return apeMatPerRec;
    }

    public String getApePatPerRec() {
        return apePatPerRec;
    }

    public String getCodAlu() {
        return codAlu;
    }

    public ArrivalStatus getControl() {
        return control;
    }

    public String getGra() {
        return gra;
    }

    public String getIdAluCicLec() {
        return idAluCicLec;
    }

    public String getIdCicLec() {
        return idCicLec;
    }

    /** Maps the value "fL0VAJ1Zb4M000" to "0". */
    public String getIdMedTra() {
        // The literal is matched ignoring case, so any casing of it also yields "0", and every
        // other value, an empty string included, is returned as stored. setIdMedTra keeps the raw
        // value, so this getter can differ from what was set. idMedTra must be non-null when this
        // is called.
        return idMedTra.equalsIgnoreCase("fL0VAJ1Zb4M000") ? "0" : idMedTra;
    }

    public String getIdMob() {
        return idMob;
    }

    public String getIdPerRec() {
        return idPerRec;
    }

    public String getIdRecAlu() {
        return idRecAlu;
    }

    public String getIdTipDocPerRec() {
        return idTipDocPerRec;
    }

    public String getMedTra() {
        return medTra;
    }

    public String getMod() {
        return mod;
    }

    public String getNomPerRec() {
        return nomPerRec;
    }

    public String getNumDocPerRec() {
        return numDocPerRec;
    }

    public String getParPerRec() {
        return parPerRec;
    }

    public String getPla() {
        return pla;
    }

    public String getSec() {
        return sec;
    }

    public String getSex() {
        return sex;
    }

    public String getTelPerRec() {
        return telPerRec;
    }

    /**
     * Setters store values as given. Changing alu does not reorder a list already sorted with
     * compareTo, so such a list must be sorted again.
     */
    public void setAlu(String alu) {
        this.alu = alu;
    }

    public void setApeMatPerRec(String apeMatPerRec) {
        this.apeMatPerRec = apeMatPerRec;
    }

    public void setApePatPerRec(String apePatPerRec) {
        this.apePatPerRec = apePatPerRec;
    }

    public void setCodAlu(String codAlu) {
        this.codAlu = codAlu;
    }

    /**
     * Passing null here detaches the status again.
     */
    public void setControl(ArrivalStatus control) {
        this.control = control;
    }

    public void setGra(String gra) {
        this.gra = gra;
    }

    public void setIdAluCicLec(String idAluCicLec) {
        this.idAluCicLec = idAluCicLec;
    }

    public void setIdCicLec(String idCicLec) {
        this.idCicLec = idCicLec;
    }

    public void setIdMedTra(String idMedTra) {
        this.idMedTra = idMedTra;
    }

    public void setIdMob(String idMob) {
        this.idMob = idMob;
    }

    public void setIdPerRec(String idPerRec) {
        this.idPerRec = idPerRec;
    }

    public void setIdRecAlu(String idRecAlu) {
        this.idRecAlu = idRecAlu;
    }

    public void setIdTipDocPerRec(String idTipDocPerRec) {
        this.idTipDocPerRec = idTipDocPerRec;
    }

    public void setMedTra(String medTra) {
        this.medTra = medTra;
    }

    public void setMod(String mod) {
        this.mod = mod;
    }

    public void setNomPerRec(String nomPerRec) {
        this.nomPerRec = nomPerRec;
    }

    public void setNumDocPerRec(String numDocPerRec) {
        this.numDocPerRec = numDocPerRec;
    }

    public void setParPerRec(String parPerRec) {
        this.parPerRec = parPerRec;
    }

    public void setPla(String pla) {
        this.pla = pla;
    }

    public void setSec(String sec) {
        this.sec = sec;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setTelPerRec(String telPerRec) {
        this.telPerRec = telPerRec;
    }
}
