/*
 * Read-only Gson target for a grade range: having no setters, it is filled only by Gson's
 * reflection. Its id key is IdProyCom, not the IdProyComp key that CompetenceNote reads.
 */
package app.grades;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GradeRange {
    @Expose
    @SerializedName("IdProyCom")
    private String idProjectComp;

    /**
     * The bounds are ints, and absent keys leave them at 0.
     */
    @Expose
    @SerializedName("NotMin")
    private int notMin;
    @Expose
    @SerializedName("NotMax")
    private int notMax;
    @Expose
    @SerializedName("IdProy")
    private String idProject;
    @Expose
    @SerializedName("Comp")
    private String comp;

    public String getComp() {
        return comp;
    }

    public String getIdProject() {
        return idProject;
    }

    public String getIdProjectComp() {
        return idProjectComp;
    }

    public int getNotMax() {
        return notMax;
    }

    public int getNotMin() {
        return notMin;
    }
}
