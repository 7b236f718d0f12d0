/*
 * Carries the same entry shape as Announcement but has no constructor of its own, so it is built
 * only by Gson, and it reads idFor from the key IdFicSinAdm instead of IdFor. It is comparable
 * with Announcement rather than with itself, and it orders by the parsed Fec date so that later
 * dates come first.
 */
package app.school.forms;

import app.helper.AppHelper;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class AnnouncementItem implements Comparable<Announcement> {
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
    @SerializedName("IdFicSinAdm")
    private String idFor;
    @Expose
    @SerializedName("Tip")
    private String tip;
    @Expose
    @SerializedName("Tit")
    private String tit;

    /**
     * These fields have no Gson annotations and stay null until their setters are called.
     */
    private String childCode;
    private String childName;
    private String getChildLastName;
    private String idAluCicLec;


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
     * Parses both date strings on every call. If either yields null the result is 0; otherwise a
     * later this.date gives a negative result and sorts before o.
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
