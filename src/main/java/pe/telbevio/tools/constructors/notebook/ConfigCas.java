/*
 * Holds one configuration entry read from JSON through Gson. Each field is bound to the
 * capitalised key named in its @SerializedName, and @Expose keeps it included when Gson is set to
 * handle only exposed fields. All fields are final Strings with getters only, so an instance
 * cannot be changed through its methods. Val stays text; ConfigCasInfo compares it with the string
 * true.
 */
package pe.telbevio.tools.constructors.notebook;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConfigCas {
    @SerializedName("IdConGraSec")
    @Expose
    private final String idConGraSec;

    @SerializedName("IdCicLec")
    @Expose
    private final String idCicLec;

    @SerializedName("IdGra")
    @Expose
    private final String idGra;

    @SerializedName("Gra")
    @Expose
    private final String gra;

    @SerializedName("IdSec")
    @Expose
    private final String idSec;

    @SerializedName("Gru")
    @Expose
    private final String gru;

    @SerializedName("Mot")
    @Expose
    private final String mot;

    @SerializedName("TipVal")
    @Expose
    private final String tipVal;

    @SerializedName("Val")
    @Expose
    private final String val;

    /**
     * Arguments map one to one, in declaration order, and nulls are kept as given.
     */
    public ConfigCas(String idConGraSec, String idCicLec, String idGra, String gra, String idSec, String gru, String mot, String tipVal, String val) {
        this.idConGraSec = idConGraSec;
        this.idCicLec = idCicLec;
        this.idGra = idGra;
        this.gra = gra;
        this.idSec = idSec;
        this.gru = gru;
        this.mot = mot;
        this.tipVal = tipVal;
        this.val = val;
    }

    public String getGra() {
        return gra;
    }

    public String getGru() {
        return gru;
    }

    public String getIdCicLec() {
        return idCicLec;
    }

    public String getIdConGraSec() {
        return idConGraSec;
    }

    public String getIdGra() {
        return idGra;
    }

    public String getIdSec() {
        return idSec;
    }

    public String getMot() {
        return mot;
    }

    public String getTipVal() {
        return tipVal;
    }

    public String getVal() {
        return val;
    }
}
