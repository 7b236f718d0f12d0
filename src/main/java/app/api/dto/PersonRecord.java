/*
 * Carries one person entry between JSON and the app. Gson fills the ten exposed fields by their
 * serialized names, and code can build an entry with either constructor and then change any field
 * through its setter. Every field is a String, so identifiers, document numbers and phone values
 * stay as text and are never converted here.
 */
package app.api.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PersonRecord {
    @SerializedName("IdPerRec")
    @Expose
    private String IdPerRec;

    @SerializedName("PerRec")
    @Expose
    private String PerRec;

    @SerializedName("ParPerRec")
    @Expose
    private String ParPerRec;


    @SerializedName("CodAlu")
    @Expose
    private String CodAlu;

    @SerializedName("ApePatPerRec")
    @Expose
    private String ApePatPerRec;

    @SerializedName("ApeMatPerRec")
    @Expose
    private String ApeMatPerRec;

    @SerializedName("NomPerRec")
    @Expose
    private String NomPerRec;

    @SerializedName("IdTipDocPerRec")
    @Expose
    private String IdTipDocPerRec;

    @SerializedName("NumDocPerRec")
    @Expose
    private String NumDocPerRec;

    @SerializedName("TelPerRec")
    @Expose
    private String TelPerRec;

    /**
     * Fills all ten fields, but the argument order differs from the declaration order: CodAlu
     * comes second, and ParPerRec comes before PerRec. Positional callers must follow this
     * signature, not the field list.
     */
    public PersonRecord(String IdPerRec, String CodAlu, String ParPerRec, String PerRec, String ApePatPerRec, String ApeMatPerRec, String NomPerRec, String IdTipDocPerRec, String NumDocPerRec, String TelPerRec) {

        this.IdPerRec = IdPerRec;
        this.CodAlu = CodAlu;
        this.ParPerRec = ParPerRec;
        this.PerRec = PerRec;
        this.ApePatPerRec = ApePatPerRec;
        this.ApeMatPerRec = ApeMatPerRec;
        this.NomPerRec = NomPerRec;
        this.IdTipDocPerRec = IdTipDocPerRec;
        this.NumDocPerRec = NumDocPerRec;
        this.TelPerRec = TelPerRec;
    }

    /**
     * Sets only PerRec and ParPerRec, leaving the other eight fields null until their setters run.
     * Its parameter order is PerRec then ParPerRec, the reverse of the full constructor.
     */
    public PersonRecord(String PerRec, String ParPerRec) {
        this.PerRec = PerRec;
        this.ParPerRec = ParPerRec;
    }

    /**
     * Getters return the stored reference as is, so a field absent from the parsed JSON reads as
     * null.
     */
    public String getApeMatPerRec() {
        return ApeMatPerRec;
    }

    public String getApePatPerRec() {
        return ApePatPerRec;
    }

    public String getCodAlu() {
        return CodAlu;
    }

    public String getIdPerRec() {
        return IdPerRec;
    }

    public String getIdTipDocPerRec() {
        return IdTipDocPerRec;
    }

    public String getNomPerRec() {
        return NomPerRec;
    }

    public String getNumDocPerRec() {
        return NumDocPerRec;
    }

    public String getParPerRec() {
        return ParPerRec;
    }

    public String getPerRec() {
        return PerRec;
    }

    public String getTelPerRec() {
        return TelPerRec;
    }

    public void setApeMatPerRec(String apeMatPerRec) {
        ApeMatPerRec = apeMatPerRec;
    }

    public void setApePatPerRec(String apePatPerRec) {
        ApePatPerRec = apePatPerRec;
    }

    public void setCodAlu(String codAlu) {
        CodAlu = codAlu;
    }

    public void setIdPerRec(String idPerRec) {
        IdPerRec = idPerRec;
    }

    public void setIdTipDocPerRec(String idTipDocPerRec) {
        IdTipDocPerRec = idTipDocPerRec;
    }

    public void setNomPerRec(String nomPerRec) {
        NomPerRec = nomPerRec;
    }

    public void setNumDocPerRec(String numDocPerRec) {
        NumDocPerRec = numDocPerRec;
    }

    public void setParPerRec(String parPerRec) {
        ParPerRec = parPerRec;
    }

    public void setPerRec(String perRec) {
        PerRec = perRec;
    }

    public void setTelPerRec(String telPerRec) {
        TelPerRec = telPerRec;
    }

}
