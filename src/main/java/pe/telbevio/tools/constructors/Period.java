/*
 * Period entry that Gson reads from and writes to the JSON keys Perio, Per, PerText and Act. A
 * list of Period objects sorts by its numeric period field.
 */
package pe.telbevio.tools.constructors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Period implements Comparable<Period> {
    @Expose
    @SerializedName(value = "Perio")
    private int period;

    @Expose
    @SerializedName(value = "Per")
    private String per;


    @Expose
    @SerializedName(value = "PerText")
    private String perText;

    @Expose
    @SerializedName(value = "Act")
    private boolean act;

    /**
     * Integer.compare sorts in ascending order without subtraction overflow. For periods 2 and 1,
     * compare(2, 1) returns 1, so 2 sorts after 1. Equal numbers return 0 and keep their relative
     * order under a stable sort such as Collections.sort.
     */
    @Override
    public int compareTo(Period period) {
        return Integer.compare(this.getPeriod(), period.getPeriod());
    }

    public Period(int period, String per, String perText, boolean act) {
        this.period = period;
        this.per = per;
        this.perText = perText;
        this.act = act;
    }

    public String getPer() {
        return per;
    }

    public String getPerText() {
        return perText;
    }

    public int getPeriod() {
        return period;
    }

    public boolean isAct() {
        return act;
    }

    public void setAct(boolean act) {
        this.act = act;
    }

    public void setPer(String per) {
        this.per = per;
    }

    public void setPerText(String perText) {
        this.perText = perText;
    }

    public void setPeriod(int period) {
        this.period = period;
    }
}
