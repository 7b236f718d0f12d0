/*
 * Holds one record that Gson reads from the backend JSON, with each field filled from the key
 * named in its SerializedName annotation. RecordListResponse carries a list of these under
 * Resultado. The getters return the stored values as they are, with no conversion.
 */
package app.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.base.ApiResponse;

public class ValidationRecord extends ApiResponse {
    @SerializedName("Gru")
    @Expose
    private String gru;
    @SerializedName("Mot")
    @Expose
    private String mot;
    @SerializedName("TipCon")
    @Expose
    private String tipCon;
    @SerializedName("TipVal")
    @Expose
    private String tipVal;
    @SerializedName("Val")
    @Expose
    private String val;
    @SerializedName("ValID")
    @Expose
    private String valId;
    /**
     * This is a boxed Boolean, so it stays null when the key is absent from the JSON.
     */
    @SerializedName("ValIDEnc")
    @Expose
    private Boolean valIdEnc;

    public String getGru() { return gru; }

    public String getMot() { return mot; }

    public String getTipCon() { return tipCon; }

    public String getTipVal() { return tipVal; }

    public String getVal() { return val; }

    public String getValId() {
        return valId;
    }

    public Boolean getValIdEnc() {
        return valIdEnc;
    }
}
