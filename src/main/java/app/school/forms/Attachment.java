/*
 * Holds three string values mapped to short JSON keys, each with a getter and setter.
 * AttentionDetail reads a list of these from its objAdj key.
 */
package app.school.forms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Attachment {

    @Expose
    @SerializedName("Nom")
    private String nom;

    @Expose
    @SerializedName("Pes")
    private String pes;

    @Expose
    @SerializedName("Rut")
    private String rut;


    public String getNom() {
        return nom;
    }

    public String getPes() {
        return pes;
    }

    public String getRut() {
        return rut;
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
