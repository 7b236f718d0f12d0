/*
 * Read-only Gson target for one entry of WorkshopFormSummaryResponse; it maps the same nine JSON
 * keys as WorkshopFormDetail, each to a String with a getter and no setter, so values come only
 * from parsing and stay null when a key is missing.
 */
package pe.telbevio.modules.http.request.workshop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WorkshopFormSummary {

    @SerializedName("Cab")
    @Expose
    String cab;
    @SerializedName("Con")
    @Expose
    String con;
    @SerializedName("DisCol")
    @Expose
    String disCol;
    @SerializedName("IdForCar")
    @Expose
    String idForCar;
    /**
     * Ruta and Tit keep short names here (ruta, tit); the detail class exposes the same keys
     * through getUrl and getTitle.
     */
    @SerializedName("Ruta")
    @Expose
    String ruta;
    @SerializedName("TipFor")
    @Expose
    String tipFor;
    @SerializedName("TipForCar")
    @Expose
    String tipForCar;
    @SerializedName("Tit")
    @Expose
    String tit;
    @SerializedName("Ubi")
    @Expose
    String ubi;

    public String getCab() {
        return cab;
    }

    public String getCon() {
        return con;
    }

    public String getDisCol() {
        return disCol;
    }

    public String getIdForCar() {
        return idForCar;
    }

    public String getRuta() {
        return ruta;
    }

    public String getTipFor() {
        return tipFor;
    }

    public String getTipForCar() {
        return tipForCar;
    }

    public String getTit() {
        return tit;
    }

    public String getUbi() {
        return ubi;
    }
}
