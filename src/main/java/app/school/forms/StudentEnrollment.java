/*
 * Enrollment row read only by Gson, with a getter for every field and no setters or constructor.
 * It repeats EnrollmentRecord's field names but reads several of them from other keys (Cod,
 * AdmPueIns, IdFicSinAdm and IdForAdm), so the two classes cannot parse each other's JSON in place
 * of their own. It also has no perIng.
 */
package app.school.forms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudentEnrollment {
    @Expose
    @SerializedName("BotAct")
    private boolean botAct;
    @Expose
    @SerializedName("Cod")
    private String codAlu;
    @Expose
    @SerializedName("Com")
    private boolean completed;
    @Expose
    @SerializedName("Dis")
    private boolean dis;
    /**
     * The field is named famPueIns although its key is AdmPueIns, so code that handles both this
     * class and EnrollmentRecord uses isFamPueIns for each.
     */
    @Expose
    @SerializedName("AdmPueIns")
    private boolean famPueIns;
    @Expose
    @SerializedName("Fec")
    private String fec;
    @Expose
    @SerializedName("Gra")
    private String gra;
    @Expose
    @SerializedName("IdAluCicLec")
    private String idAluCicLec;
    @Expose
    @SerializedName("IdFicSinAdm")
    private String idFicSin;
    @Expose
    @SerializedName("IdForAdm")
    private String idFor;
    @Expose
    @SerializedName("NomBot")
    private String nomBot;
    @Expose
    @SerializedName("Tip")
    private String tip;

    public String getCodAlu() {
        return codAlu;
    }

    public String getFec() {
        return fec;
    }

    public String getGra() {
        return gra;
    }

    public String getIdAluCicLec() {
        return idAluCicLec;
    }

    public String getIdFicSin() {
        return idFicSin;
    }

    public String getIdFor() {
        return idFor;
    }

    public String getNomBot() {
        return nomBot;
    }

    public String getTip() {
        return tip;
    }

    public boolean isBotAct() {
        return botAct;
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isDis() {
        return dis;
    }

    public boolean isFamPueIns() {
        return famPueIns;
    }
}
