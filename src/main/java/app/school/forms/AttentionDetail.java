/*
 * Full record for one entry keyed by IdAte, made of strings plus two nested lists: Treatment items
 * from objTrat and Attachment items from objAdj. It can be filled by Gson or through its
 * ten-argument constructor. Only the attachment list can be replaced afterwards, through
 * setFileDetails.
 */
package app.school.forms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AttentionDetail {

    @Expose
    @SerializedName("IdAte")
    private String idAte;

    @Expose
    @SerializedName("Sint")
    private String sint;

    @Expose
    @SerializedName("Fec")
    private String fec;

    @Expose
    @SerializedName("Mot")
    private String mot;

    @Expose
    @SerializedName("Diag")
    private String diag;

    @Expose
    @SerializedName("Obs")
    private String obs;

    @Expose
    @SerializedName("AtePor")
    private String atePor;

    @Expose
    @SerializedName("Trat")
    private String trat;

    @Expose
    @SerializedName("objTrat")
    private List<Treatment> objTrat;

    /**
     * The field is named fileDetails but the JSON key is objAdj. Renaming the field keeps the
     * mapping, but changing the annotation does not.
     */
    @Expose
    @SerializedName("objAdj")
    private List<Attachment> fileDetails;


    public AttentionDetail(String idAte, String sint, String fec, String mot, String diag, String obs, String atePor, String trat, List<Treatment> objTrat, List<Attachment> fileDetails) {
        this.idAte = idAte;
        this.sint = sint;
        this.fec = fec;
        this.mot = mot;
        this.diag = diag;
        this.obs = obs;
        this.atePor = atePor;
        this.trat = trat;
        this.objTrat = objTrat;
        this.fileDetails = fileDetails;
    }

    public String getAtePor() {
        return atePor;
    }

    public String getDiag() {
        return diag;
    }

    public String getFec() {
        return fec;
    }

    /**
     * Returns the list instance held here, which is null if objAdj was absent and no list was
     * passed in or set.
     */
    public List<Attachment> getFileDetails() {
        return fileDetails;
    }

    public String getIdAte() {
        return idAte;
    }

    public String getMot() {
        return mot;
    }

    public List<Treatment> getObjTrat() {
        return objTrat;
    }

    public String getObs() {
        return obs;
    }

    public String getSint() {
        return sint;
    }

    public String getTrat() {
        return trat;
    }

    /**
     * Replaces the reference as a whole; the previous list is neither merged nor copied.
     */
    public void setFileDetails(List<Attachment> fileDetails) {
        this.fileDetails = fileDetails;
    }
}
