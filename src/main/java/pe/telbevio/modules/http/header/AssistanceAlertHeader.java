/*
 * Adds a student id, IdCicLec and two temperature readings to BaseHeader's IdPerLog and TK, then
 * logs itself with the token masked.
 */
package pe.telbevio.modules.http.header;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class AssistanceAlertHeader extends BaseHeader {
    @SerializedName("IdAlu")
    String idAlu;
    @SerializedName("IdCicLec")
    String idCicLec;
    /**
     * Gson writes both temperatures as JSON numbers, not strings.
     */
    @SerializedName("Temperatura")
    double temp;
    @SerializedName("TempMax")
    double tempMax;


    public AssistanceAlertHeader(String idPerLog, String tk, String idAlu, String idCicLec, double temp, double tempMax) {
        super(idPerLog, tk);
        this.idAlu = idAlu;
        this.idCicLec = idCicLec;
        this.temp = temp;
        this.tempMax = tempMax;
        // Called after all four fields are set, so the masked log line carries the final values.
        Log.d("HEADER", TK == null || TK.isEmpty() ? toString() : toString().replace(TK, "***"));
    }

    @Override
    public final String toString() {
        // The doubles are appended with Java's default formatting, so 37.5 prints as 37.5 and 38
        // prints as 38.0, unquoted like Gson's numbers.
        return "NotifyAssistanceBadHeader{" +
                "\"IdPerLog\":\"" + IdPerLog +
                "\", \"TK\":\"" + TK +
                "\", \"IdAlu\":\"" + idAlu +
                "\", \"IdCicLec\":\"" + idCicLec +
                "\", \"Temperatura\":" + temp +
                ", \"TempMax\":" + tempMax +
                "}";
    }
}
