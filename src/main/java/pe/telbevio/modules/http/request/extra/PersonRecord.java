/*
 * Models one person entry with a type, an id, a description and the "VinInt" value held in parent,
 * filled by Gson or the constructor and editable through setters.
 */
package pe.telbevio.modules.http.request.extra;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PersonRecord {
    @Expose
    @SerializedName("TipPer")
    private String tipPer;
    @Expose
    @SerializedName("IdPerEnc")
    private String idPerEnc;
    @Expose
    @SerializedName("Desc")
    private String desc;
    @Expose
    @SerializedName("VinInt")
    private String parent;

    /**
     * The parameter order puts parent before desc, unlike the field order; both are strings, so
     * swapping them compiles but stores each value in the other field.
     */
    public PersonRecord(String tipPer, String idPerEnc, String parent, String desc) {
        this.tipPer = tipPer;
        this.idPerEnc = idPerEnc;
        this.desc = desc;
        this.parent = parent;
    }

    public String getDesc() {
        return desc;
    }

    public String getIdPerEnc() {
        return idPerEnc;
    }

    public String getParent() {
        return parent;
    }

    public String getTipPer() {
        return tipPer;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIdPerEnc(String idPerEnc) {
        this.idPerEnc = idPerEnc;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public void setTipPer(String tipPer) {
        this.tipPer = tipPer;
    }
}
