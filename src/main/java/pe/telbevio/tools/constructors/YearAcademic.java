/*
 * Describes an academic period read from JSON through Gson: an encrypted id, a label, start and
 * end dates as strings, an order number and an active flag. It also has a checked flag that
 * carries no Expose or SerializedName mark, so Gson leaves it out only when set to skip unexposed
 * fields. The constructor always starts checked as false, and the natural order sorts periods by
 * the order number.
 */
package pe.telbevio.tools.constructors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class YearAcademic implements Comparable<YearAcademic> {

    @SerializedName("IdCicLecEnc")
    @Expose
    private String idCicLecEnc;
    @SerializedName("CicLec")
    @Expose
    private String cicLec;
    @SerializedName("FecIni")
    @Expose
    private String fecIni;
    @SerializedName("FecFin")
    @Expose
    private String fecFin;
    @SerializedName("Ord")
    @Expose
    private Integer ord;
    @SerializedName("Act")
    @Expose
    private Boolean act;

    private boolean checked;

    /**
     * Compares the boxed order numbers, so ord 2 against ord 5 returns a negative value and
     * sorting puts the lower ord first. Both ord values must be non-null; the constructor ensures
     * this, but JSON without Ord does not.
     */
    @Override
    public int compareTo(YearAcademic academic) {
        return getOrd().compareTo(academic.ord);
    }

    public YearAcademic(String idCicLecEnc, String cicLec, String fecIni, String fecFin, int ord, boolean act) {
        this.idCicLecEnc = idCicLecEnc;
        this.cicLec = cicLec;
        this.fecIni = fecIni;
        this.fecFin = fecFin;
        this.ord = ord;
        this.act = act;
        this.checked = false;
    }

    public Boolean getAct() {
        return act;
    }

    public String getCicLec() {
        return cicLec;
    }

    public String getFecFin() {
        return fecFin;
    }

    public String getFecIni() {
        return fecIni;
    }

    public String getIdCicLecEnc() {
        return idCicLecEnc;
    }

    public Integer getOrd() {
        return ord;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setAct(Boolean act) {
        this.act = act;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCicLec(String cicLec) {
        this.cicLec = cicLec;
    }

    public void setFecFin(String fecFin) {
        this.fecFin = fecFin;
    }

    public void setFecIni(String fecIni) {
        this.fecIni = fecIni;
    }

    public void setIdCicLecEnc(String idCicLecEnc) {
        this.idCicLecEnc = idCicLecEnc;
    }

    public void setOrd(Integer ord) {
        this.ord = ord;
    }
}
