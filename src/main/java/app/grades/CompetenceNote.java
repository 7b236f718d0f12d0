/*
 * Holds one competence grade row read from JSON through Gson: each field is bound to a short JSON
 * key by @SerializedName and marked @Expose. Callers can read the fields only through getters, so
 * after parsing the state is read-only to them. Instances sort by the Ord value via compareTo.
 */
package app.grades;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CompetenceNote implements Comparable<CompetenceNote>{
    @Expose
    @SerializedName("Ord")
    private int order;
    @Expose
    @SerializedName("NotTex")
    private String notText;
    /**
     * Holds the numeric grade; a key absent from the JSON leaves it at 0.0.
     */
    @Expose
    @SerializedName("Not")
    private double note;
    @Expose
    @SerializedName("TipNot")
    private String tipNote;
    @Expose
    @SerializedName("IdProyComp")
    private String idProjectComp;
    @Expose
    @SerializedName("IdProyNot")
    private String idProjectNote;
    @Expose
    @SerializedName("IdProy")
    private String idProject;
    @Expose
    @SerializedName("Proy")
    private String competence;
    @Expose
    @SerializedName("IdAluCicLec")
    private String idAluCicLec;
    @Expose
    @SerializedName("NotMax")
    private int notMax;
    @Expose
    @SerializedName("NotMin")
    private int notMin;
    @Expose
    @SerializedName("Per")
    private int period;

    /**
     * Sorts ascending by order; Integer.compare avoids the overflow that subtracting two ints
     * could cause, for example Integer.MIN_VALUE against 1. Equal orders return 0, and because
     * List.sort is stable, such notes keep their incoming relative order.
     */
    @Override
    public int compareTo(CompetenceNote another) {
        return Integer.compare(getOrder(), another.getOrder());
    }

    public String getCompetence() {
        return competence;
    }

    public String getIdAluCicLec() {
        return idAluCicLec;
    }

    public String getIdProject() {
        return idProject;
    }

    public String getIdProjectComp() {
        return idProjectComp;
    }

    public String getIdProjectNote() {
        return idProjectNote;
    }

    public int getNotMax() {
        return notMax;
    }

    public int getNotMin() {
        return notMin;
    }

    public String getNotText() {
        return notText;
    }

    public double getNote() {
        return note;
    }

    public int getOrder() {
        return order;
    }

    public int getPeriod() {
        return period;
    }

    public String getTipNote() {
        return tipNote;
    }
}
