/*
 * Carries one entry read by Gson, plus four child-related strings that have no JSON mapping and
 * are filled only through setters after construction. compareTo orders entries by their Fec date,
 * newest first, and parses the stored string with AppHelper.parseFlexibleDate on each comparison.
 */
package app.school.forms;

import app.helper.AppHelper;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Announcement implements Comparable<Announcement> {

    @Expose
    @SerializedName("Apr")
    private boolean apr;
    @Expose
    @SerializedName("Fec")
    private String date;
    @Expose
    @SerializedName("Obs")
    private String obs;
    @Expose
    @SerializedName("IdFor")
    private String idFor;
    @Expose
    @SerializedName("Tip")
    private String tip;
    @Expose
    @SerializedName("Tit")
    private String tit;

    /**
     * Unlike the fields above, these carry no Gson annotations and stay null until the matching
     * setter is called.
     */
    private String childCode;
    private String childName;
    private String getChildLastName;
    private String idAluCicLec;

    public Announcement(String tip, String idFor, String tit, boolean apr, String date, String obs) {
        this.tip = tip;
        this.idFor = idFor;
        this.tit = tit;
        this.date = date;
        this.apr = apr;
        this.obs = obs;
    }


    public String getChildCode() {
        return childCode;
    }

    public String getChildName() {
        return childName;
    }

    public String getDate() {
        return date;
    }

    public String getGetChildLastName() {
        return getChildLastName;
    }

    public String getIdAluCicLec() {
        return idAluCicLec;
    }

    public String getIdFor() {
        return idFor;
    }

    public String getObs() {
        return obs;
    }

    public String getTip() {
        return tip;
    }

    public String getTit() {
        return tit;
    }

    public boolean isApr() {
        return apr;
    }

    public void setChildCode(String childCode) {
        this.childCode = childCode;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public void setGetChildLastName(String getChildLastName) {
        this.getChildLastName = getChildLastName;
    }

    public void setIdAluCicLec(String idAluCicLec) {
        this.idAluCicLec = idAluCicLec;
    }

    /**
     * Reverses the usual order by comparing the other time first. With this at 200 ms and o at 100
     * ms, Long.compare(100, 200) is negative, so this sorts ahead. If either string fails to parse
     * to a Date, the pair is reported equal rather than throwing.
     */
    @Override
    public int compareTo(Announcement o) {
        Date date1 = AppHelper.parseFlexibleDate(this.getDate());
        Date date2 = AppHelper.parseFlexibleDate(o.getDate());

        if (date1 == null || date2 == null) {
            return 0;
        }
        return Long.compare(date2.getTime(), date1.getTime());
    }
}
