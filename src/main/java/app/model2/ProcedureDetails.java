/*
 * Holds the details of one procedure as parsed by Gson: an observation string and three lists, two
 * of Requirement from separate keys and one of LocalFile. Gson builds the LocalFile entries
 * directly from the JSON, whereas ExpedientFile becomes a LocalFile only through its toFileItem()
 * conversion.
 */
package app.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class ProcedureDetails {
    @SerializedName("IdTra")
    @Expose
    private String idTra;
    @SerializedName("Obs")
    @Expose
    private String obs;
    @SerializedName("ListadoRequisitos")
    @Expose
    private ArrayList<Requirement> requirements;
    @SerializedName("ArchivosTramites")
    @Expose
    private ArrayList<LocalFile> filesTram;
    /**
     * reqFiles and requirements are filled from different keys. Nothing here checks that one list
     * is a subset of the other or removes duplicates.
     */
    @SerializedName("RequisitosQueSubenArchivos")
    @Expose
    private ArrayList<Requirement> reqFiles;

    public ProcedureDetails(String idTra, String obs, ArrayList<Requirement> requirements, ArrayList<LocalFile> filesTram, ArrayList<Requirement> reqFiles) {
        this.idTra = idTra;
        this.obs = obs;
        this.requirements = requirements;
        this.filesTram = filesTram;
        this.reqFiles = reqFiles;
    }

    /**
     * These getters return the stored lists themselves, and each list is null when its key was
     * missing.
     */
    public ArrayList<LocalFile> getFilesTram() {
        return filesTram;
    }

    public String getIdTra() {
        return idTra;
    }

    public String getObs() {
        return obs;
    }

    public ArrayList<Requirement> getReqFiles() {
        return reqFiles;
    }

    public ArrayList<Requirement> getRequirements() {
        return requirements;
    }

    public void setFilesTram(ArrayList<LocalFile> filesTram) {
        this.filesTram = filesTram;
    }

    public void setIdTra(String idTra) {
        this.idTra = idTra;
    }

    public void setObs(String obs) {
        this.obs = obs;
    }

    public void setReqFiles(ArrayList<Requirement> reqFiles) {
        this.reqFiles = reqFiles;
    }

    public void setRequirements(ArrayList<Requirement> requirements) {
        this.requirements = requirements;
    }
}
