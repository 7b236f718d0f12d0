/*
 * Gathers the values of one form submission into a Gson-mapped object: callers fill it through
 * setters, and Gson writes each exposed field under the key in its annotation or reads them back
 * from JSON. Fifteen of the seventeen fields are Strings. ResIdTipDoc is an int and Apr a boolean,
 * so those two read 0 and false, not null, when never set or absent from parsed JSON.
 */
package app.api.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so the implicit no-argument one leaves every String field null until
 * its setter runs.
 */
public class ProcedureForm {

    @SerializedName("Col")
    @Expose
    private String Col;

    @SerializedName("IdMob")
    @Expose
    private String IdMob;

    @SerializedName("IdResTipDocIde")
    @Expose
    private String IdResTipDocIde;

    @SerializedName("Mar")
    @Expose
    private String Mar;

    @SerializedName("Mod")
    @Expose
    private String Mod;

    @SerializedName("Mov1")
    @Expose
    private String Mov1;

    @SerializedName("Mov2")
    @Expose
    private String Mov2;

    @SerializedName("Obs")
    @Expose
    private String Obs;

    @SerializedName("Pass")
    @Expose
    private String Pass;

    @SerializedName("Pla")
    @Expose
    private String Pla;

    @SerializedName("ResApeMat")
    @Expose
    private String ResApeMat;

    @SerializedName("ResApePat")
    @Expose
    private String ResApePat;

    /**
     * As a primitive int, a missing JSON key leaves 0, which cannot be told apart from an explicit
     * 0. The String fields IdResTipDocIde and ResTipDocIde are separate keys from this one.
     */
    @SerializedName("ResIdTipDoc")
    @Expose
    private int ResIdTipDoc;

    @SerializedName("ResNom")
    @Expose
    private String ResNom;

    @SerializedName("ResNumDocIden")
    @Expose
    private String ResNumDocIden;

    @SerializedName("ResTipDocIde")
    @Expose
    private String ResTipDocIde;

    /**
     * A primitive boolean read through isApr, so unset means false; the Apr in ResultData is a
     * boxed Boolean and can be null instead.
     */
    @SerializedName("Apr")
    @Expose
    private boolean Apr;

    public String getCol() {
        return Col;
    }

    public String getIdMob() {
        return IdMob;
    }

    public String getIdResTipDocIde() {
        return IdResTipDocIde;
    }

    public String getMar() {
        return Mar;
    }

    public String getMod() {
        return Mod;
    }

    public String getMov1() {
        return Mov1;
    }

    public String getMov2() {
        return Mov2;
    }

    public String getObs() {
        return Obs;
    }

    public String getPass() {
        return Pass;
    }

    public String getPla() {
        return Pla;
    }

    public String getResApeMat() {
        return ResApeMat;
    }

    public String getResApePat() {
        return ResApePat;
    }

    public int getResIdTipDoc() {
        return ResIdTipDoc;
    }

    public String getResNom() {
        return ResNom;
    }

    public String getResNumDocIden() {
        return ResNumDocIden;
    }

    public String getResTipDocIde() {
        return ResTipDocIde;
    }

    public boolean isApr() {
        return Apr;
    }

    /**
     * Setters store values exactly as given, with no trimming or validation, so an empty string is
     * kept apart from null.
     */
    public void setApr(boolean apr) {
        Apr = apr;
    }

    public void setCol(String col) {
        Col = col;
    }

    public void setIdMob(String idMob) {
        IdMob = idMob;
    }

    public void setIdResTipDocIde(String idResTipDocIde) {
        IdResTipDocIde = idResTipDocIde;
    }

    public void setMar(String mar) {
        Mar = mar;
    }

    public void setMod(String mod) {
        Mod = mod;
    }

    public void setMov1(String mov1) {
        Mov1 = mov1;
    }

    public void setMov2(String mov2) {
        Mov2 = mov2;
    }

    public void setObs(String obs) {
        Obs = obs;
    }

    public void setPass(String pass) {
        Pass = pass;
    }

    public void setPla(String pla) {
        Pla = pla;
    }

    public void setResApeMat(String resApeMat) {
        ResApeMat = resApeMat;
    }

    public void setResApePat(String resApePat) {
        ResApePat = resApePat;
    }

    public void setResIdTipDoc(int resIdTipDoc) {
        ResIdTipDoc = resIdTipDoc;
    }

    public void setResNom(String resNom) {
        ResNom = resNom;
    }

    public void setResNumDocIden(String resNumDocIden) {
        ResNumDocIden = resNumDocIden;
    }

    public void setResTipDocIde(String resTipDocIde) {
        ResTipDocIde = resTipDocIde;
    }

}
