/*
 * Models one document type with an id, a description and an abbreviation, filled by Gson from
 * "IdTipDoc", "Des" and "Abr" or through the constructor, and changeable later through setters.
 */
package pe.telbevio.modules.http.request.extra;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DocumentType {
    @Expose
    @SerializedName("IdTipDoc")
    private String idTipDoc;
    @Expose
    @SerializedName("Des")
    private String des;
    @Expose
    @SerializedName("Abr")
    private String abr;

    /**
     * Argument order is id, description, abbreviation; swapping the last two still compiles
     * because all three are strings.
     */
    public DocumentType(String idTipDoc, String des, String abr) {
        this.idTipDoc = idTipDoc;
        this.des = des;
        this.abr = abr;
    }

    public String getAbr() {
        return abr;
    }

    public String getDes() {
        return des;
    }

    public String getIdTipDoc() {
        return idTipDoc;
    }

    public void setAbr(String abr) {
        this.abr = abr;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setIdTipDoc(String idTipDoc) {
        this.idTipDoc = idTipDoc;
    }

}
