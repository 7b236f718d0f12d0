/*
 * Holds one Gson-mapped entry made of a person id, an integer noLei and a tip string, set together
 * by the constructor and read or changed through plain getters and setters.
 */
package pe.telbevio.tools.constructors.publications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResumePublicationChild {

    @SerializedName("IdPer")
    @Expose
    private String idPer;

    /**
     * A primitive int, so it can never be null, unlike the two String fields.
     */
    @SerializedName("NoLei")
    @Expose
    private int noLei;

    @SerializedName("Tip")
    @Expose
    private String tip;

    public ResumePublicationChild(String idPer, int noLei, String tip) {
        this.idPer = idPer;
        this.noLei = noLei;
        this.tip = tip;
    }

    public String getIdPer() {
        return idPer;
    }

    public int getNoLei() {
        return noLei;
    }

    public String getTip() {
        return tip;
    }

    public void setIdPer(String idPer) {
        this.idPer = idPer;
    }

    public void setNoLei(int noLei) {
        this.noLei = noLei;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
