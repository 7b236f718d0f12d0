/*
 * Groups one flow entry parsed by Gson: its id and comment, a list of CaseData under
 * "DatosExpediente", and a list of FlowFile under "ArchivosExpedienteFlujo". FlowResponse returns
 * a list of these, and callers reach case records and their files through getDatExp() and
 * getFilesExpFlu().
 */
package app.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * CLASS TO BE USED WITH GSON PARSING SYNTAX
 */
public final class FlowData {
    @SerializedName("IdTraFluAte")
    @Expose
    private String idTraFluAte; // ID DE FLUJO
    @SerializedName("Com")
    @Expose
    private String com; // COMENTARIOS DE FLUJO
    /**
     * Both list fields stay null when their key is missing from the JSON. Their getters return the
     * stored lists themselves, so edits made through them change this object.
     */
    @SerializedName("DatosExpediente")
    @Expose
    private ArrayList<CaseData> datExp; // DATOS DE EXPEDIENTE
    @SerializedName("ArchivosExpedienteFlujo")
    @Expose
    private ArrayList<FlowFile> filesExpFlu; // ARCHIVOS RELACIONADOS AL FLUJO DE EXPEDIENTE

    public FlowData(String idTraFluAte, String com, ArrayList<CaseData> datExp, ArrayList<FlowFile> filesExpFlu) {
        this.idTraFluAte = idTraFluAte;
        this.com = com;
        this.datExp = datExp;
        this.filesExpFlu = filesExpFlu;
    }

    public String getCom() {
        return com;
    }

    public ArrayList<CaseData> getDatExp() {
        return datExp;
    }

    public ArrayList<FlowFile> getFilesExpFlu() {
        return filesExpFlu;
    }

    public String getIdTraFluAte() {
        return idTraFluAte;
    }

    public void setCom(String com) {
        this.com = com;
    }

    public void setDatExp(ArrayList<CaseData> datExp) {
        this.datExp = datExp;
    }

    public void setFilesExpFlu(ArrayList<FlowFile> filesExpFlu) {
        this.filesExpFlu = filesExpFlu;
    }

    public void setIdTraFluAte(String idTraFluAte) {
        this.idTraFluAte = idTraFluAte;
    }
}
