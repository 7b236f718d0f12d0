/*
 * Carries the layout settings nested under "ObjFor" in AdminRecord and GuardianRecord: text
 * fields, a Boolean flag and four Double values, each mapped to its JSON key by @SerializedName.
 * It has only getters and setters, and nothing validates or derives a value.
 */
package app.school.forms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FormLayout {

    /**
     * Boxed, so a missing "Apr" leaves null rather than false, and it must be null-checked before
     * use in a condition.
     */
    @Expose
    @SerializedName("Apr")
    private Boolean apr;

    @Expose
    @SerializedName("Cab")
    private String cab;

    @Expose
    @SerializedName("Con")
    private String con;

    @Expose
    @SerializedName("Fec")
    private String fec;

    /**
     * The four Mar fields are Double rather than double, so each is null when its key is absent.
     * Unboxing one in arithmetic, e.g. getMarAba() + 1.0, then throws NullPointerException, while
     * a JSON value of 10 arrives as 10.0.
     */
    @Expose
    @SerializedName("MarAba")
    private Double marAba;

    @Expose
    @SerializedName("MarArr")
    private Double marArr;

    @Expose
    @SerializedName("MarDer")
    private Double marDer;

    @Expose
    @SerializedName("MarIzq")
    private Double marIzq;

    @Expose
    @SerializedName("PiePag")
    private String piePag;

    @Expose
    @SerializedName("Tip")
    private String tip;

    @Expose
    @SerializedName("Tit")
    private String tit;

    public Boolean getApr() {
        return apr;
    }

    public String getCab() {
        return cab;
    }

    public String getCon() {
        return con;
    }

    public String getFec() {
        return fec;
    }

    public Double getMarAba() {
        return marAba;
    }

    public Double getMarArr() {
        return marArr;
    }

    public Double getMarDer() {
        return marDer;
    }

    public Double getMarIzq() {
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

    public void setApr(Boolean apr) {
        this.apr = apr;
    }

    public void setCab(String cab) {
        this.cab = cab;
    }

    public void setCon(String con) {
        this.con = con;
    }

    public void setFec(String fec) {
        this.fec = fec;
    }

    public void setMarAba(Double marAba) {
        this.marAba = marAba;
    }

    public void setMarArr(Double marArr) {
        this.marArr = marArr;
    }

    public void setMarDer(Double marDer) {
        this.marDer = marDer;
    }

    public void setMarIzq(Double marIzq) {
        this.marIzq = marIzq;
    }

    public void setPiePag(String piePag) {
        this.piePag = piePag;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setTit(String tit) {
        this.tit = tit;
    }
}
