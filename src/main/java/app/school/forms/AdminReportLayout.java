/*
 * Holds one layout that Gson reads from JSON: string fields, a list of AdminPrerequisite entries
 * and four double values, each exposed through a read-only getter. There are no setters and no
 * constructor, so values come only from deserialization. A key missing from the JSON leaves a
 * String or the list null and a double at 0.0.
 */
package app.school.forms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdminReportLayout {

    @Expose
    @SerializedName("Cab")
    private String cab;

    @Expose
    @SerializedName("Con")
    private String con;

    /**
     * Read from the key IdForAdm, unlike ReportLayout, whose idFor comes from IdFor.
     */
    @Expose
    @SerializedName("IdForAdm")
    private String idFor;

    @Expose
    @SerializedName("LisPre")
    private List<AdminPrerequisite> lisPre;


    @Expose
    @SerializedName("MarAba")
    private double marAba;

    @Expose
    @SerializedName("MarArr")
    private double marArr;

    @Expose
    @SerializedName("MarDer")
    private double marDer;

    @Expose
    @SerializedName("MarIzq")
    private double marIzq;

    @Expose
    @SerializedName("PiePag")
    private String piePag;

    @Expose
    @SerializedName("Tip")
    private String tip;

    @Expose
    @SerializedName("Tit")
    private String tit;

    public String getCab() {
        return cab;
    }

    public String getCon() {
        return con;
    }

    public String getIdFor() {
        return idFor;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List<AdminPrerequisite> getLisPre() {
        return lisPre;
    }

    public double getMarAba() {
        return marAba;
    }

    public double getMarArr() {
        return marArr;
    }

    public double getMarDer() {
        return marDer;
    }

    public double getMarIzq() {
        return marIzq;
    }

    public String getPiePag() {
        return piePag;
    }

    public String getTip() {
        return tip;
    }

    public String getTit() {
        return tit;
    }

}
