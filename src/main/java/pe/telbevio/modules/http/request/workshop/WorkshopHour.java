/*
 * Holds one schedule entry from the JSON: a day index inDia, plus start and end time strings that
 * WorkshopGroup.getDays parses with the pattern HH:mm:ss.
 */
package pe.telbevio.modules.http.request.workshop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WorkshopHour {
    @SerializedName("inDia")
    @Expose
    private int inDia;

    @SerializedName("stHoraFin")
    @Expose
    private String stHoraFin;

    @SerializedName("stHoraInicio")
    @Expose
    private String stHoraInicio;

    /**
     * Static reader used by WorkshopGroup.getHour; a null hour throws NullPointerException, and an
     * entry missing inDia reads as 0, the index getDays uses for Domingo.
     */
    public static int getDay(WorkshopHour hour) {
        return hour.inDia;
    }

    public int getInDia() {
        return inDia;
    }

    public String getStHoraFin() {
        return stHoraFin;
    }

    public String getStHoraInicio() {
        return stHoraInicio;
    }

    public void setInDia(int inDia) {
        this.inDia = inDia;
    }

    public void setStHoraFin(String stHoraFin) {
        this.stHoraFin = stHoraFin;
    }

    public void setStHoraInicio(String stHoraInicio) {
        this.stHoraInicio = stHoraInicio;
    }


}
