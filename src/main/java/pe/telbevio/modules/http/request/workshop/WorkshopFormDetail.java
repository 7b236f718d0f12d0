/*
 * Read-only Gson target for one entry of WorkshopFormDetailResponse, with nine string fields,
 * getters and no setters, so values come only from parsing and stay null when a key is missing.
 */
package pe.telbevio.modules.http.request.workshop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WorkshopFormDetail {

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

    @SerializedName("TipFor")
    @Expose
    String tipFor;

    @SerializedName("TipForCar")
    @Expose
    String tipForCar;

    /**
     * Tit and Ruta are read into title and url here, while WorkshopFormSummary maps the same keys
     * to tit and ruta.
     */
    @SerializedName("Tit")
    @Expose
    String title;

    @SerializedName("Ubi")
    @Expose
    String ubi;

    @SerializedName("Ruta")
    @Expose
    String url;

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

    public String getTipFor() {
        return tipFor;
    }

    public String getTipForCar() {
        return tipForCar;
    }

    public String getTitle() {
        return title;
    }

    public String getUbi() {
        return ubi;
    }

    public String getUrl() {
        return url;
    }
}
