/*
 * Describes one enrollment row as flags and string identifiers, read by Gson or passed all at once
 * through the thirteen-argument constructor, whose parameters follow the field order. There are no
 * setters, so nothing changes through this class's methods after construction. StudentEnrollment
 * has a similar shape but reads several of the same fields from different JSON keys and has no
 * perIng.
 */
package app.school.forms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EnrollmentRecord {
    @Expose
    @SerializedName("CodAlu")
    private String codAlu;
    @Expose
    @SerializedName("Dis")
    private boolean dis;
    @Expose
    @SerializedName("BotAct")
    private boolean botAct;
    /**
     * The field completed maps to the key Com; Gson matches on the annotation, so the JSON key
     * must stay Com whatever the field is called.
     */
    @Expose
    @SerializedName("Com")
    private boolean completed;
    @Expose
    @SerializedName("FamPueIns")
    private boolean famPueIns;
    @Expose
    @SerializedName("NomBot")
    private String nomBot;
    @Expose
    @SerializedName("Tip")
    private String tip;
    @Expose
    @SerializedName("IdAluCicLec")
    private String idAluCicLec;
    @Expose
    @SerializedName("IdFor")
    private String idFor;
    @Expose
    @SerializedName("Gra")
    private String gra;
    @Expose
    @SerializedName("IdFicSin")
    private String idFicSin;
    @Expose
    @SerializedName("Fec")
    private String fec;
    /**
     * Only this class reads PerIng; StudentEnrollment has no counterpart.
     */
    @Expose
    @SerializedName("PerIng")
    private boolean perIng;


    /**
     * Boolean and String arguments are interleaved, so swapping two booleans such as dis and
     * botAct still compiles and silently mixes up the flags.
     */
    public EnrollmentRecord(String codAlu, boolean dis, boolean botAct, boolean completed, boolean famPueIns, String nomBot, String tip, String idAluCicLec, String idFor, String gra, String idFicSin, String fec, boolean perIng) {
        this.codAlu = codAlu;
        this.dis = dis;
        this.botAct = botAct;
        this.completed = completed;
        this.famPueIns = famPueIns;
        this.nomBot = nomBot;
        this.tip = tip;
        this.idAluCicLec = idAluCicLec;
        this.idFor = idFor;
        this.gra = gra;
        this.idFicSin = idFicSin;
        this.fec = fec;
        this.perIng = perIng;
    }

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

    public boolean isPerIng() {
        return perIng;
    }
}
