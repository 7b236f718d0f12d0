/*
 * Gson model for one roster entry. It has six string fields mapped from the JSON keys Cod, Nom,
 * Sec, Sex, Tip and Gra, each with a plain getter and setter. The @Expose marks only take effect
 * when Gson is configured to exclude fields without that annotation. A key missing from the JSON
 * leaves its field null.
 */
package app.roster;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RosterRecord {
    @SerializedName("Cod")
    @Expose
    private String cod;
    @SerializedName("Nom")
    @Expose
    private String nom;
    @SerializedName("Sec")
    @Expose
    private String sec;
    @SerializedName("Sex")
    @Expose
    private String sex;
    @SerializedName("Tip")
    @Expose
    private String tip;
    @SerializedName("Gra")
    @Expose
    private String gra;

    public String getCod() {
        return this.cod;
    }

    public String getGra() {
        return this.gra;
    }

    public String getNom() {
        return this.nom;
    }

    public String getSec() {
        return this.sec;
    }

    public String getSex() {
        return this.sex;
    }

    public String getTip() {
        return this.tip;
    }

    public void setCod(String cod) {
        this.cod = cod;
    }

    public void setGra(String gra) {
        this.gra = gra;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public void setSec(String sec) {
        this.sec = sec;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
