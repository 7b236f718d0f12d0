package app.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * CLASS FOR HANDLING JSON SYNTAX
 */
public final class ExpedientFile {
    /**
     * "IdExp", "NomArc" and "NomArcEnc" are the same keys FlowFile uses.
     */
    @SerializedName("IdExp")
    @Expose
    private String idExp; // ID DE EXPEDIENTE
    @SerializedName("NomArc")
    @Expose
    private String nomArc; // NOMBRE DE ARCHIVO
    @SerializedName("NomArcEnc")
    @Expose
    private String nomArcEnc; // NOMBRE DE ARCHIVO ENCRIPTADO
    /**
     * By default Gson reads byte[] as a JSON array of numbers, not a Base64 string, unless an
     * adapter is registered.
     */
    @SerializedName("data")
    @Expose
    private byte[] data; // DATA DE ARCHIVO

    public ExpedientFile(String idExp, String nomArc, String nomArcEnc, byte[] data) {
        this.idExp = idExp;
        this.nomArc = nomArc;
        this.nomArcEnc = nomArcEnc;
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public String getIdExp() {
        return idExp;
    }

    public String getNomArc() {
        return nomArc;
    }

    public String getNomArcEnc() {
        return nomArcEnc;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setIdExp(String idExp) {
        this.idExp = idExp;
    }

    public void setNomArc(String nomArc) {
        this.nomArc = nomArc;
    }

    public void setNomArcEnc(String nomArcEnc) {
        this.nomArcEnc = nomArcEnc;
    }

    /**
     * CONVERTS TO LocalFile DATA TYPE CLASS
     *
     * @return converted class data
     */
    public LocalFile toFileItem() {
        // Null names become "" so LocalFile never receives a null string here, but data is passed
        // on as is and may still be null.
        return new LocalFile(
                this.idExp != null ? this.idExp : "", // VALIDATES IF NULL, AND RETURNS EMPTY IF NOT FOUND
                this.nomArc != null ? this.nomArc : "", // VALIDATES IF NULL, AND RETURNS EMPTY IF NOT FOUND
                this.nomArcEnc != null ? this.nomArcEnc : "", // VALIDATES IF NULL, AND RETURNS EMPTY IF NOT FOUND
                this.data // DATA RETURNED DIRECTLY
        );
    }
}
