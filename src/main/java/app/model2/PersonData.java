/*
 * Holds one person record bound to JSON by Gson, and PersonResponse carries a single instance of
 * it under its result key. The JSON keys follow a different naming style from the other model
 * classes, and each Java field has a shorter name than its key.
 */
package app.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PersonData {
    @SerializedName("stIdPersonaEncrypt")
    @Expose
    private String idPer;
    @SerializedName("stDescripcion")
    @Expose
    private String des;
    @SerializedName("stCorreo1")
    @Expose
    private String email;
    @SerializedName("stMovil")
    @Expose
    private String movil;
    @SerializedName("stIdTipoDocumentoIdentidadEncrypt")
    @Expose
    private String idTipDoc;
    @SerializedName("stNumeroDocumentoIdentidad")
    @Expose
    private String numDoc;

    /**
     * Stores the six arguments as given; Gson bypasses this constructor when parsing.
     */
    public PersonData(String idPer, String des, String email, String movil, String idTipDoc, String numDoc) {
        this.idPer = idPer;
        this.des = des;
        this.email = email;
        this.movil = movil;
        this.idTipDoc = idTipDoc;
        this.numDoc = numDoc;
    }

    public String getDes() {
        return des;
    }

    public String getEmail() {
        return email;
    }

    public String getIdPer() {
        return idPer;
    }

    public String getIdTipDoc() {
        return idTipDoc;
    }

    public String getMovil() {
        return movil;
    }

    public String getNumDoc() {
        return numDoc;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIdPer(String idPer) {
        this.idPer = idPer;
    }

    public void setIdTipDoc(String idTipDoc) {
        this.idTipDoc = idTipDoc;
    }

    public void setMovil(String movil) {
        this.movil = movil;
    }

    public void setNumDoc(String numDoc) {
        this.numDoc = numDoc;
    }
}
