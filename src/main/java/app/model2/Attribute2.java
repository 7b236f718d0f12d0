/*
 * Holds one attribute record that Gson reads from or writes to JSON. Each String field is bound to
 * a fixed JSON key through @SerializedName, and @Expose keeps the field when Gson is set to skip
 * unannotated fields. AttributeResponse carries a list of these under its result key.
 */
package app.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson fills these fields by reflection. Because no no-argument constructor exists, Gson does not
 * run the constructor below, so a key missing from the JSON leaves its field null.
 */
public final class Attribute2 {
    @SerializedName("IdTabMaeDet")
    @Expose
    private String idTabMaeDet;
    @SerializedName("IdTabMae")
    @Expose
    private String idTabMae;
    @SerializedName("NomAtr")
    @Expose
    private String nomAtr;
    @SerializedName("NomAtrInt")
    @Expose
    private String nomAtrInt;
    @SerializedName("AbrAtr")
    @Expose
    private String abrAtr;
    @SerializedName("IdAmo")
    @Expose
    private String idAmo;
    @SerializedName("IdAmoPad")
    @Expose
    private String idAmoPad;

    /**
     * Stores each argument as given with no checks, so null arguments stay null and the getters
     * return them unchanged.
     */
    public Attribute2(String idTabMaeDet, String idTabMae, String nomAtr, String nomAtrInt, String abrAtr, String idAmo, String idAmoPad) {
        this.idTabMaeDet = idTabMaeDet;
        this.idTabMae = idTabMae;
        this.nomAtr = nomAtr;
        this.nomAtrInt = nomAtrInt;
        this.abrAtr = abrAtr;
        this.idAmo = idAmo;
        this.idAmoPad = idAmoPad;
    }

    public String getAbrAtr() {
        return abrAtr;
    }

    public String getIdAmo() {
        return idAmo;
    }

    public String getIdAmoPad() {
        return idAmoPad;
    }

    public String getIdTabMae() {
        return idTabMae;
    }

    public String getIdTabMaeDet() {
        return idTabMaeDet;
    }

    public String getNomAtr() {
        return nomAtr;
    }

    public String getNomAtrInt() {
        return nomAtrInt;
    }

    public void setAbrAtr(String abrAtr) {
        this.abrAtr = abrAtr;
    }

    public void setIdAmo(String idAmo) {
        this.idAmo = idAmo;
    }

    public void setIdAmoPad(String idAmoPad) {
        this.idAmoPad = idAmoPad;
    }

    public void setIdTabMae(String idTabMae) {
        this.idTabMae = idTabMae;
    }

    public void setIdTabMaeDet(String idTabMaeDet) {
        this.idTabMaeDet = idTabMaeDet;
    }

    public void setNomAtr(String nomAtr) {
        this.nomAtr = nomAtr;
    }

    public void setNomAtrInt(String nomAtrInt) {
        this.nomAtrInt = nomAtrInt;
    }
}
