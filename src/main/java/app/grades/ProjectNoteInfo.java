/*
 * Gson-bound record whose fields are readable only through getters, except the project name, which
 * setProject can replace after parsing.
 */
package app.grades;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProjectNoteInfo {
    /**
     * The JSON key Per binds to idPeriod and TieNot binds to hasNote; absent keys leave 0 and
     * false.
     */
    @Expose
    @SerializedName("Per")
    private int idPeriod;
    @Expose
    @SerializedName("TieNot")
    private boolean hasNote;
    @Expose
    @SerializedName("IdProy")
    private String idProject;
    @Expose
    @SerializedName("Proy")
    private String project;
    @Expose
    @SerializedName("TipNot")
    private String tipNote;

    public int getIdPeriod() {
        return idPeriod;
    }

    public String getIdProject() {
        return idProject;
    }

    public String getProject() {
        return project;
    }

    public String getTipNote() {
        return tipNote;
    }

    public boolean isHasNote() {
        return hasNote;
    }

    public void setProject(String project) {
        this.project = project;
    }
}
