/*
 * Summary row read by Gson, with one setter so atePor can be replaced after parsing. compareTo
 * sorts rows by Fec, latest first, using AppHelper.parseFlexibleDate.
 */
package app.school.forms;

import app.helper.AppHelper;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Attention implements Comparable<Attention> {

    @Expose
    @SerializedName("AtePor")
    private String atePor;

    @Expose
    @SerializedName("Fec")
    private String fec;

    @Expose
    @SerializedName("IdAte")
    private String idAte;

    @Expose
    @SerializedName("Mot")
    private String mot;

    @Expose
    @SerializedName("TipAte")
    private String tipAte;

    public String getAtePor() {
        return atePor;
    }

    public String getFec() {
        return fec;
    }

    public String getIdAte() {
        return idAte;
    }

    public String getMot() {
        return mot;
    }

    public String getTipAte() {
        return tipAte;
    }

    public void setAtePor(String atePor) {
        this.atePor = atePor;
    }

    /**
     * Same ordering rule as in Announcement: it compares o's time against this one, so a later fec
     * sorts first, and it treats any unparsable date as equal.
     */
    @Override
    public int compareTo(Attention o) {
        Date date1 = AppHelper.parseFlexibleDate(this.getFec());
        Date date2 = AppHelper.parseFlexibleDate(o.getFec());

        if (date1 == null || date2 == null) {
            return 0;
        }
        return Long.compare(date2.getTime(), date1.getTime());
    }
}
