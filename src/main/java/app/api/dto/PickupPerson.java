/*
 * Mutable record for a person linked to a student through codAlu, holding name parts, document
 * type and number, phone and relation fields. It can come from Gson through the annotated keys, or
 * be built in code with the ten-argument constructor and then changed with setters.
 */
package app.api.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Pickup person record. */
public class PickupPerson {

    /**
     * Nine of the ten keys, all but "PerRec", match keys on StudentRecord, so values can be copied
     * field by field between the two types.
     */
    @SerializedName("IdPerRec")
    @Expose
    private String idPerRec;
    @SerializedName("CodAlu")
    @Expose
    private String codAlu;
    @SerializedName("ParPerRec")
    @Expose
    private String parPerRec;
    @SerializedName("PerRec")
    @Expose
    private String perRec;
    @SerializedName("ApePatPerRec")
    @Expose
    private String apePatPerRec;
    @SerializedName("ApeMatPerRec")
    @Expose
    private String apeMatPerRec;
    @SerializedName("NomPerRec")
    @Expose
    private String nomPerRec;
    @SerializedName("IdTipDocPerRec")
    @Expose
    private String idTipDocPerRec;
    @SerializedName("NumDocPerRec")
    @Expose
    private String numDocPerRec;
    @SerializedName("TelPerRec")
    @Expose
    private String telPerRec;

    /**
     * All ten parameters are Strings, so the compiler cannot catch swapped arguments, and callers
     * must keep this exact order: idPerRec, codAlu, parPerRec, perRec, apePatPerRec, apeMatPerRec,
     * nomPerRec, idTipDocPerRec, numDocPerRec, telPerRec. The class has no no-argument
     * constructor, so Gson allocates parsed instances without running this one.
     */
    public PickupPerson(String idPerRec, String codAlu, String parPerRec, String perRec,
                        String apePatPerRec, String apeMatPerRec, String nomPerRec,
                        String idTipDocPerRec, String numDocPerRec, String telPerRec) {
        this.idPerRec = idPerRec;
        this.codAlu = codAlu;
        this.parPerRec = parPerRec;
        this.perRec = perRec;
        this.apePatPerRec = apePatPerRec;
        this.apeMatPerRec = apeMatPerRec;
        this.nomPerRec = nomPerRec;
        this.idTipDocPerRec = idTipDocPerRec;
        this.numDocPerRec = numDocPerRec;
        this.telPerRec = telPerRec;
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

    public String getIdPerRec() {
        return idPerRec;
    }

    public String getIdTipDocPerRec() {
        return idTipDocPerRec;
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

    public String getPerRec() {
        return perRec;
    }

    public String getTelPerRec() {
        return telPerRec;
    }

    /**
     * Setters store values as given, with no null or format check, so any field may end up null.
     */
    public void setApeMatPerRec(String apeMatPerRec) {
        this.apeMatPerRec = apeMatPerRec;
    }

    public void setApePatPerRec(String apePatPerRec) {
        this.apePatPerRec = apePatPerRec;
    }

    public void setCodAlu(String codAlu) {
        this.codAlu = codAlu;
    }

    public void setIdPerRec(String idPerRec) {
        this.idPerRec = idPerRec;
    }

    public void setIdTipDocPerRec(String idTipDocPerRec) {
        this.idTipDocPerRec = idTipDocPerRec;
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

    public void setPerRec(String perRec) {
        this.perRec = perRec;
    }

    public void setTelPerRec(String telPerRec) {
        this.telPerRec = telPerRec;
    }
}
