/*
 * Gson model of one message, mapping JSON keys such as "Men", "Asu" and "FecEnv" onto private
 * fields read through getters. Its natural order puts the latest send time first, so sorting a
 * list of these gives newest first.
 */
package app.messages.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.helper.AppHelper;

public class Message2 implements Comparable<Message2> {

    @SerializedName("Res")
    @Expose
    private boolean isRes;

    @SerializedName("Men")
    @Expose
    private String men;

    @SerializedName("FecEnv")
    @Expose
    private String fecEnv;

    @SerializedName("Asu")
    @Expose
    private String asu;

    @SerializedName("Fol")
    @Expose
    private String fol;

    @SerializedName("Agr")
    @Expose
    private String agr;

    /**
     * Parses both FecEnv strings on every comparison and compares them reversed: if this message's
     * time is larger, Long.compare(otime, time) is negative and this message sorts earlier.
     */
    @Override
    public int compareTo(Message2 message) {
        long time = AppHelper.parseFlexibleDate(getFecEnv()).getTime();
        long otime = AppHelper.parseFlexibleDate(message.getFecEnv()).getTime();

        return Long.compare(otime, time);
    }

    public String getFecEnv() {
        return fecEnv;
    }

    public boolean isRes() {
        return isRes;
    }

    public String getMen() {
        return men;
    }

    @SerializedName("IdCor")
    @Expose
    private String idCor;

    @SerializedName("DetDe")
    @Expose
    private String detDe;

    /**
     * The JSON booleans "TieAdj" and "NoLei" surface as isHasAdj() and isNew().
     */
    @SerializedName("TieAdj")
    @Expose
    private boolean hasAdj;

    @SerializedName("NoLei")
    @Expose
    private boolean isNew;

    @SerializedName("Des")
    @Expose
    private int des;

    @SerializedName("CorParaCC")
    @Expose
    private String corParaCC;

    @SerializedName("CorPara")
    @Expose
    private String corPara;

    @SerializedName("CorDe")
    @Expose
    private String codDe;

    @SerializedName("EnvCor")
    @Expose
    private boolean envCor;

    @SerializedName("DetPar")
    @Expose
    private String detPare;

    public String getAsu() {
        return asu;
    }

    public String getFol() {
        return fol;
    }

    public String getIdCor() {
        return idCor;
    }

    public String getAgr() {
        return agr;
    }

    public String getDetDe() {
        return detDe;
    }

    public boolean isHasAdj() {
        return hasAdj;
    }

    public boolean isNew() {
        return isNew;
    }

    public int getDes() {
        return des;
    }

    public String getCorParaCC() {
        return corParaCC;
    }

    public String getCorPara() {
        return corPara;
    }

    public String getCodDe() {
        return codDe;
    }

    public boolean isEnvCor() {
        return envCor;
    }

    public String getDetPare() {
        return detPare;
    }

}
