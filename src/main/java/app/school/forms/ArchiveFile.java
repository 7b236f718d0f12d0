/*
 * Plain holder of four string values with a getter and setter each, mapped to JSON keys that
 * differ from those of Attachment. SubmissionRequest carries a list of these under ListArc.
 */
package app.school.forms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ArchiveFile {

    @Expose
    @SerializedName("Extension")
    private String ext;

    @Expose
    @SerializedName("NomArc")
    private String nom;

    /**
     * PesArc is held as a String, and no numeric parsing happens here.
     */
    @Expose
    @SerializedName("PesArc")
    private String pes;

    @Expose
    @SerializedName("Ruta")
    private String rut;


    public String getExt() {
        return ext;
    }

    public String getNom() {
        return nom;
    }

    public String getPes() {
        return pes;
    }

    public String getRut() {
        return rut;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public void setPes(String pes) {
        this.pes = pes;
    }

    public void setRut(String rut) {
        this.rut = rut;
    }
}
