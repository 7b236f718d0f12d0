/*
 * Read-only Gson record of three strings, fec, msj and pla, filled from the "Fec", "Msj" and "Pla"
 * keys. Any missing key leaves its field null.
 */
package app.api.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Schedule entry. */
public class ScheduleEntry {

    @SerializedName("Fec")
    @Expose
    private String fec;
    @SerializedName("Msj")
    @Expose
    private String msj;
    @SerializedName("Pla")
    @Expose
    private String pla;

    public String getFec() {
        return fec;
    }

    public String getMsj() {
        return msj;
    }

    public String getPla() {
        return pla;
    }
}
