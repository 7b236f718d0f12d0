/*
 * Gson model for an attached file's name, size and location, read from the NomArc, TamArc and
 * RutArc keys. Each value is stored as given, and a missing key leaves its field null.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class FileAttachment {
    @SerializedName("NomArc")
    private String nom;
    /**
     * Size stays text, with no number parsing or unit handling here.
     */
    @SerializedName("TamArc")
    private String size;
    @SerializedName("RutArc")
    private String url;

    public FileAttachment(String nom, String size, String url) {
        this.nom = nom;
        this.size = size;
        this.url = url;
    }

    public final String getNom() {
        return this.nom;
    }

    public final String getSize() {
        return this.size;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setNom(String nom) {
        this.nom = nom;
    }

    public final void setSize(String size) {
        this.size = size;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
