/*
 * Models one case record that Gson binds to JSON, with one String per JSON key plus a nested list
 * of ExpedientFile entries under "ArchivosExpediente". FlowData holds a list of these, and
 * FlowResponse holds a list of FlowData, so a parsed response reaches this class through
 * FlowResponse.getResult() and then FlowData.getDatExp(). No method here reads or combines fields;
 * each getter and setter only reads or replaces one field, so values keep exactly the text the
 * JSON carried.
 */
package app.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * CLASE POR FLUJOS DE EXPEDIENTE, JSON SERA MANEJADO PARA SER RECIBIDO EN APP
 */
public final class CaseData {
    @SerializedName("IdExp")
    @Expose
    private String idExp; // ID DE EXPEDIENTE
    @SerializedName("NumExp")
    @Expose
    private String numExp; // NUM DE EXPEDIENTE
    /**
     * Id keys and their text partners, such as IdTra and Tra, IdTipPer and TipPer, or IdTipDocIde
     * and TipDocIde, are stored independently. Nothing here keeps a pair consistent when one side
     * is changed through a setter.
     */
    @SerializedName("IdTra")
    @Expose
    private String idTra;
    @SerializedName("Tra")
    @Expose
    private String tra;
    @SerializedName("IdAluCicLec")
    @Expose
    private String idAluCicLec;
    @SerializedName("Alu")
    @Expose
    private String alu;
    @SerializedName("IdTipPer")
    @Expose
    private String idTipPer;
    @SerializedName("IdSol")
    @Expose
    private String idSol;
    @SerializedName("NomSol")
    @Expose
    private String nomSol;
    @SerializedName("IdTipDocIde")
    @Expose
    private String idTipDocIde;
    @SerializedName("NumDocIde")
    @Expose
    private String numDocIde;
    @SerializedName("Cor")
    @Expose
    private String cor;
    @SerializedName("Tel")
    @Expose
    private String tel;
    @SerializedName("Com")
    @Expose
    private String com;
    /**
     * Dates such as this one and fecCreFlu are kept as raw Strings. Nothing here parses them or
     * checks their format, so callers must handle whatever text arrives.
     */
    @SerializedName("FecCre")
    @Expose
    private String fecCre;
    @SerializedName("Pas")
    @Expose
    private String pas;
    /**
     * The field name idAmd differs from its JSON key "IdAdm". The accessors getIdAmd and setIdAmd
     * follow the field name, while the JSON keeps "IdAdm".
     */
    @SerializedName("IdAdm")
    @Expose
    private String idAmd;
    @SerializedName("Adm")
    @Expose
    private String adm;
    @SerializedName("ComFlu")
    @Expose
    private String comFlu;
    @SerializedName("FecCreFlu")
    @Expose
    private String fecCreFlu;
    @SerializedName("UsuCre")
    @Expose
    private String usuCre;
    @SerializedName("TipPer")
    @Expose
    private String tipPer;
    @SerializedName("TipDocIde")
    @Expose
    private String tipDocIde;
    @SerializedName("NomEst")
    @Expose
    private String nomEst;
    @SerializedName("TipEnt")
    @Expose
    private String tipEnt;
    /**
     * When the JSON has no "ArchivosExpediente" key, this list stays null rather than empty, so
     * callers should test for null before iterating.
     */
    @SerializedName("ArchivosExpediente")
    @Expose
    private ArrayList<ExpedientFile> filesExp;

    /**
     * Takes twenty-five String values and then the file list, in declaration order, and stores
     * each argument as given with no copying or null checks. Gson does not call this constructor
     * during parsing. Because all but the last parameter are Strings, swapping two arguments
     * compiles without error, so the argument order must match the parameter list exactly.
     */
    public CaseData(String idExp, String numExp, String idTra, String tra, String idAluCicLec, String alu, String idTipPer, String idSol, String nomSol, String idTipDocIde, String numDocIde, String cor, String tel, String com, String fecCre, String pas, String idAmd, String adm, String comFlu, String fecCreFlu, String usuCre, String tipPer, String tipDocIde, String nomEst, String tipEnt, ArrayList<ExpedientFile> filesExp) {
        this.idExp = idExp;
        this.numExp = numExp;
        this.idTra = idTra;
        this.tra = tra;
        this.idAluCicLec = idAluCicLec;
        this.alu = alu;
        this.idTipPer = idTipPer;
        this.idSol = idSol;
        this.nomSol = nomSol;
        this.idTipDocIde = idTipDocIde;
        this.numDocIde = numDocIde;
        this.cor = cor;
        this.tel = tel;
        this.com = com;
        this.fecCre = fecCre;
        this.pas = pas;
        this.idAmd = idAmd;
        this.adm = adm;
        this.comFlu = comFlu;
        this.fecCreFlu = fecCreFlu;
        this.usuCre = usuCre;
        this.tipPer = tipPer;
        this.tipDocIde = tipDocIde;
        this.nomEst = nomEst;
        this.tipEnt = tipEnt;
        this.filesExp = filesExp;
    }

    public String getAdm() {
        return adm;
    }

    public String getAlu() {
        return alu;
    }

    public String getCom() {
        return com;
    }

    public String getComFlu() {
        return comFlu;
    }

    public String getCor() {
        return cor;
    }

    public String getFecCre() {
        return fecCre;
    }

    public String getFecCreFlu() {
        return fecCreFlu;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this object. It may be null when the JSON lacked the key.
     */
    public ArrayList<ExpedientFile> getFilesExp() {
        return filesExp;
    }

    public String getIdAluCicLec() {
        return idAluCicLec;
    }

    /**
     * Returns the value that Gson read from the "IdAdm" key.
     */
    public String getIdAmd() {
        return idAmd;
    }

    public String getIdExp() {
        return idExp;
    }

    public String getIdSol() {
        return idSol;
    }

    public String getIdTipDocIde() {
        return idTipDocIde;
    }

    public String getIdTipPer() {
        return idTipPer;
    }

    public String getIdTra() {
        return idTra;
    }

    public String getNomEst() {
        return nomEst;
    }

    public String getNomSol() {
        return nomSol;
    }

    public String getNumDocIde() {
        return numDocIde;
    }

    public String getNumExp() {
        return numExp;
    }

    public String getPas() {
        return pas;
    }

    public String getTel() {
        return tel;
    }

    public String getTipDocIde() {
        return tipDocIde;
    }

    public String getTipEnt() {
        return tipEnt;
    }

    public String getTipPer() {
        return tipPer;
    }

    public String getTra() {
        return tra;
    }

    public String getUsuCre() {
        return usuCre;
    }

    public void setAdm(String adm) {
        this.adm = adm;
    }

    public void setAlu(String alu) {
        this.alu = alu;
    }

    public void setCom(String com) {
        this.com = com;
    }

    public void setComFlu(String comFlu) {
        this.comFlu = comFlu;
    }

    public void setCor(String cor) {
        this.cor = cor;
    }

    public void setFecCre(String fecCre) {
        this.fecCre = fecCre;
    }

    public void setFecCreFlu(String fecCreFlu) {
        this.fecCreFlu = fecCreFlu;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list also show here.
     */
    public void setFilesExp(ArrayList<ExpedientFile> filesExp) {
        this.filesExp = filesExp;
    }

    public void setIdAluCicLec(String idAluCicLec) {
        this.idAluCicLec = idAluCicLec;
    }

    public void setIdAmd(String idAmd) {
        this.idAmd = idAmd;
    }

    public void setIdExp(String idExp) {
        this.idExp = idExp;
    }

    public void setIdSol(String idSol) {
        this.idSol = idSol;
    }

    public void setIdTipDocIde(String idTipDocIde) {
        this.idTipDocIde = idTipDocIde;
    }

    public void setIdTipPer(String idTipPer) {
        this.idTipPer = idTipPer;
    }

    public void setIdTra(String idTra) {
        this.idTra = idTra;
    }

    public void setNomEst(String nomEst) {
        this.nomEst = nomEst;
    }

    public void setNomSol(String nomSol) {
        this.nomSol = nomSol;
    }

    public void setNumDocIde(String numDocIde) {
        this.numDocIde = numDocIde;
    }

    public void setNumExp(String numExp) {
        this.numExp = numExp;
    }

    public void setPas(String pas) {
        this.pas = pas;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTipDocIde(String tipDocIde) {
        this.tipDocIde = tipDocIde;
    }

    public void setTipEnt(String tipEnt) {
        this.tipEnt = tipEnt;
    }

    public void setTipPer(String tipPer) {
        this.tipPer = tipPer;
    }

    public void setTra(String tra) {
        this.tra = tra;
    }

    public void setUsuCre(String usuCre) {
        this.usuCre = usuCre;
    }
}
