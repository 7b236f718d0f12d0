/*
 * Configuration entry that Gson maps to and from JSON. Each field has @Expose and a
 * @SerializedName giving its JSON key, so it is still included when Gson is built to skip fields
 * without @Expose. The constructor fills every field, and the getters and setters only read and
 * write them, with no checks.
 */
package pe.telbevio.tools.constructors.note0620;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Config {
   @Expose
    @SerializedName("IdConfEnc")
    private String idConfEnc;
    @Expose
    @SerializedName("IdCicLecEnc")
    private String idCicLecEnc;
    /**
     * value = "Grup" is the same as writing "Grup" alone.
     */
    @Expose
    @SerializedName(value = "Grup")
    private  String grup;
    @Expose
    @SerializedName("Mot")
    private String mot;
    @SerializedName("TipVal")
    @Expose
    private String tipVal;
    @Expose
    @SerializedName("TipConf")
    private String tipConf;
    /**
     * The JSON key is "ValID" while the field is valID.
     */
    @SerializedName("ValID")
    @Expose
    private String valID;
    /**
     * Declared as Object, so Gson picks the runtime type from the JSON itself: strings become
     * String, numbers become Double, booleans become Boolean, objects become a map and arrays
     * become a list. Callers must check the type before casting.
     */
    @Expose
    @SerializedName("Val")
    private Object val;
    /**
     * The JSON key "ValIDDes" maps to the field valDes, so code that builds or reads JSON by hand
     * must use the longer key.
     */
    @SerializedName("ValIDDes")
    @Expose
    private String valDes;



    /**
     * The parameter order matches the field order above, and val accepts any object.
     */
    public Config(String idConfEnc, String idCicLecEnc, String grup, String mot, String tipVal, String tipConf, String valID, Object val, String valDes) {
        this.idConfEnc = idConfEnc;
        this.idCicLecEnc = idCicLecEnc;
        this.grup = grup;
        this.mot = mot;
        this.tipVal = tipVal;
        this.tipConf = tipConf;
        this.valID = valID;
        this.val = val;
        this.valDes = valDes;
    }


    public String getGrup() {
        return grup;
    }

    public String getIdCicLecEnc() {
        return idCicLecEnc;
    }

    public String getIdConfEnc() {
        return idConfEnc;
    }

    public String getMot() {
        return mot;
    }

    public String getTipConf() {
        return tipConf;
    }

    public String getTipVal() {
        return tipVal;
    }

    public Object getVal() {
        return val;
    }

    public String getValDes() {
        return valDes;
    }

    public String getValID() {
        return valID;
    }

    public void setGrup(String grup) {
        this.grup = grup;
    }

    public void setIdCicLecEnc(String idCicLecEnc) {
        this.idCicLecEnc = idCicLecEnc;
    }

    public void setIdConfEnc(String idConfEnc) {
        this.idConfEnc = idConfEnc;
    }

    public void setMot(String mot) {
        this.mot = mot;
    }

    public void setTipConf(String tipConf) {
        this.tipConf = tipConf;
    }

    public void setTipVal(String tipVal) {
        this.tipVal = tipVal;
    }

    public void setVal(Object val) {
        this.val = val;
    }

    public void setValDes(String valDes) {
        this.valDes = valDes;
    }

    public void setValID(String valID) {
        this.valID = valID;
    }
}
