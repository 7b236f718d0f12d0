/*
 * Same layout shape as AdminReportLayout, read only by Gson and exposed through getters, but its
 * id comes from the IdFor key and its list holds Prerequisite entries. Missing keys leave the
 * strings and the list null and the four doubles at 0.0.
 */
package app.school.forms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReportLayout {

    @Expose
    @SerializedName("Cab")
    private String cab;

    @Expose
    @SerializedName("Con")
    private String con;

    @Expose
    @SerializedName("IdFor")
    private String idFor;

    @Expose
    @SerializedName("LisPre")
    private List<Prerequisite> lisPre;


    /**
     * The four double fields below are read as JSON numbers, and a value that is not a number
     * fails parsing.
     */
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
     * Hands out the held list directly, so changes a caller makes alter this layout.
     */
    public List<Prerequisite> getLisPre() {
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
