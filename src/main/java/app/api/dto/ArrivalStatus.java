/*
 * Read-only Gson record holding cod plus four boolean flags. Each flag is paired with an hour
 * string and an observation string, all filled from the JSON keys named in the annotations.
 */
package app.api.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Arrival status record. */
public class ArrivalStatus {

    /**
     * A flag whose key is missing from the JSON stays false, so false cannot tell an absent key
     * from an explicit false. A missing string key leaves its field null.
     */
    @SerializedName("Arribo")
    @Expose
    private boolean arri;
    @SerializedName("Codigo")
    @Expose
    private String cod;
    @SerializedName("HoraArribo")
    @Expose
    private String hourArrib;
    @SerializedName("HoraLlegadaCasa")
    @Expose
    private String hourLlegCas;
    @SerializedName("HoraLlegada")
    @Expose
    private String hourLlegCol;
    @SerializedName("HoraRecojoColegio")
    @Expose
    private String hourRecCol;
    @SerializedName("LlegadaCasa")
    @Expose
    private boolean llegCas;
    @SerializedName("Llegada")
    @Expose
    private boolean llegCol;
    @SerializedName("ObservacionArribo")
    @Expose
    private String obsArrib;
    @SerializedName("ObservacionLlegadaCasa")
    @Expose
    private String obsLlegCas;
    @SerializedName("ObservacionLlegada")
    @Expose
    private String obsLlegCol;
    @SerializedName("ObservacionRecojoColegio")
    @Expose
    private String obsRecCol;
    @SerializedName("RecojoColegio")
    @Expose
    private boolean recCol;

    /**
     * There are no setters, so every value stays as parsed. Getters return the fields unchanged,
     * with no trimming or format check on the hour strings.
     */
    public String getCod() {
        return cod;
    }

    public String getHourArrib() {
        return hourArrib;
    }

    public String getHourLlegCas() {
        return hourLlegCas;
    }

    public String getHourLlegCol() {
        return hourLlegCol;
    }

    public String getHourRecCol() {
        return hourRecCol;
    }

    public String getObsArrib() {
        return obsArrib;
    }

    public String getObsLlegCas() {
        return obsLlegCas;
    }

    public String getObsLlegCol() {
        return obsLlegCol;
    }

    public String getObsRecCol() {
        return obsRecCol;
    }

    public boolean isArri() {
        return arri;
    }

    public boolean isLlegCas() {
        return llegCas;
    }

    public boolean isLlegCol() {
        return llegCol;
    }

    public boolean isRecCol() {
        return recCol;
    }
}
