/*
 * Describes one file tied to a flow entry, bound to JSON by Gson, and FlowData holds a list of
 * these. Unlike ExpedientFile, it carries no byte content and has no conversion to LocalFile. It
 * holds only names and the Rut and RutEnc strings, each stored as received.
 */
package app.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class FlowFile {
    @SerializedName("IdExp")
    @Expose
    private String idExp; // ID DE EXPEDIENTE
    /**
     * This key matches FlowData's own "IdTraFluAte" key. Nothing here checks that a file's value
     * equals the id of the FlowData that contains it.
     */
    @SerializedName("IdTraFluAte")
    @Expose
    private String idTraFluAte;
    @SerializedName("NomArc")
    @Expose
    private String nomArc; // NOM DE ARCHIVO
    @SerializedName("NomArcEnc")
    @Expose
    private String nomArcEnc; // NOM ENC DE ARCHIVO
    @SerializedName("Rut")
    @Expose
    private String rut;
    @SerializedName("RutEnc")
    @Expose
    private String rutEnc;

    /**
     * All six arguments are Strings stored as given, so swapping two of them compiles without
     * error.
     */
    public FlowFile(String idExp, String idTraFluAte, String nomArc, String nomArcEnc, String rut, String rutEnc) {
        this.idExp = idExp;
        this.idTraFluAte = idTraFluAte;
        this.nomArc = nomArc;
        this.nomArcEnc = nomArcEnc;
        this.rut = rut;
        this.rutEnc = rutEnc;
    }

    public String getIdExp() {
        return idExp;
    }

    public String getIdTraFluAte() {
        return idTraFluAte;
    }

    public String getNomArc() {
        return nomArc;
    }

    public String getNomArcEnc() {
        return nomArcEnc;
    }

    public String getRut() {
        return rut;
    }

    public String getRutEnc() {
        return rutEnc;
    }

    public void setIdExp(String idExp) {
        this.idExp = idExp;
    }

    public void setIdTraFluAte(String idTraFluAte) {
        this.idTraFluAte = idTraFluAte;
    }

    public void setNomArc(String nomArc) {
        this.nomArc = nomArc;
    }

    public void setNomArcEnc(String nomArcEnc) {
        this.nomArcEnc = nomArcEnc;
    }

    public void setRut(String rut) {
        this.rut = rut;
    }

    public void setRutEnc(String rutEnc) {
        this.rutEnc = rutEnc;
    }
}
