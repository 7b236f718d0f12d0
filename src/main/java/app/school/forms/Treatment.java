/*
 * Holds one treatment entry, built either by Gson from the objTrat entries of AttentionDetail or
 * through the five-argument constructor, and read only through getters.
 */
package app.school.forms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Treatment {

    @Expose
    @SerializedName("IdTra")
    private String idTra;

    @Expose
    @SerializedName("Medic")
    private String medic;

    /**
     * Cant is a double, so a fractional value survives parsing, and a missing key leaves it at
     * 0.0.
     */
    @Expose
    @SerializedName("Cant")
    private double cant;

    @Expose
    @SerializedName("Presentacion")
    private String pres;

    @Expose
    @SerializedName("Via")
    private String via;

    public Treatment(String idTra, String medic, double cant, String pres, String via) {
        this.idTra = idTra;
        this.medic = medic;
        this.cant = cant;
        this.pres = pres;
        this.via = via;
    }

    public double getCant() {
        return cant;
    }

    public String getIdTra() {
        return idTra;
    }

    public String getMedic() {
        return medic;
    }

    public String getPres() {
        return pres;
    }

    public String getVia() {
        return via;
    }
}
