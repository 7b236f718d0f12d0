/*
 * Registration body with three strings sent as IdMob, IdAluCicLec and Gra, a fixed boolean RecCas,
 * and an ObsRecCas string. It does not extend BaseHeader.
 */
package pe.telbevio.modules.http.header;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class StudentMobilityRegisterHeader {

    public StudentMobilityRegisterHeader(String _idMob, String _idAluCicLec, String _gra, String _ObsRecCas) {
        this.idMob = _idMob;
        this.idAluCicLec = _idAluCicLec;
        this.gra = _gra;
        // No constructor argument sets RecCas, so every instance sends RecCas as true.
        this.recCas = true;
        this.obsRecCas = _ObsRecCas;
        // Logs at info level, where most of the headers here use debug.
        Log.i("HEADER", this.toString());
    }

    @SerializedName("IdMob")
    String idMob;
    @SerializedName("IdAluCicLec")
    String idAluCicLec;
    @SerializedName("Gra")
    String gra;
    @SerializedName("RecCas")
    boolean recCas;
    @SerializedName("ObsRecCas")
    String obsRecCas;

    @Override
    public final String toString() {
        // RecCas is printed unquoted because it is a boolean; the other values are quoted.
        return "RegisterStudentMobility{\"IdMob\":\"" + this.idMob + "\", \"IdAluCicLec\":\"" + this.idAluCicLec + "\", \"Gra\":\"" + this.gra + "\", \"RecCas\":" + this.recCas + ", \"ObsRecCas\":\"" + this.obsRecCas + "\"}";
    }
}
