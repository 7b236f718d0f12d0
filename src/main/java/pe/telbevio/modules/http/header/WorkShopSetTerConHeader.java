/*
 * Sends IdCicLec, IdFam, IdPeriodo, Version, UsrCr and MaqCr through Gson, with NroPaso fixed at
 * 1, on top of the inherited IdPerLog and TK. The constructor fills every field and only then logs
 * the header under the tag HEADER.
 */
package pe.telbevio.modules.http.header;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class WorkShopSetTerConHeader extends BaseHeader{

    @SerializedName("IdCicLec")
    String idCicLec;
    @SerializedName("IdFam")
    String idFam;
    /**
     * No constructor argument feeds NroPaso; the constructor always sets it to 1, whereas
     * WorkShopSpecialFormatHeader takes the step number as a parameter.
     */
    @SerializedName("NroPaso")
    int paso;
    @SerializedName("IdPeriodo")
    int period;
    @SerializedName("UsrCr")
    String usrCr;
    @SerializedName("MaqCr")
    String macCr;
    @SerializedName("Version")
    String version;

    /**
     * The argument order differs from the field order: period comes before version, and version
     * before usrCr and macCr; the Java field macCr is sent under the key MaqCr.
     */
    public WorkShopSetTerConHeader(String idPerLog, String TK, String idCicLec, String idFam, int period, String version, String usrCr, String macCr) {
        super(idPerLog, TK);
        this.idCicLec = idCicLec; this.idFam = idFam; this.paso = 1;
        this.period = period; this.usrCr = usrCr; this.macCr = macCr;
        this.version = version;
        // Logged only after every field is assigned, so the log line shows the final values; TK is
        // masked in toString.
        Log.d("HEADER", this.toString());
    }

    @Override
    public final String toString(){
        // NroPaso and IdPeriodo are printed without quotes, matching how Gson writes ints, while
        // the string fields are quoted; for example, period 2 appears as "IdPeriodo":2.
        return "WorkShopSetTerConHeader{"+
                "\"IdPerLog\":"+
                "\""+ IdPerLog +"\""+
                ", \"TK\":"+
                "\"***\""+
                ", \"IdCicLec\":"+
                "\""+idCicLec+"\""+
                ", \"NroPaso\":"+ paso+
                ", \"IdPeriodo\":"+ period +
                ", \"IdFam\":"+
                "\""+idFam+"\""+
                ", \"Version\":"+
                "\""+version+"\""+
                ", \"UsrCr\":"+
                "\""+usrCr+"\""+
                ", \"MaqCr\":"+
                "\""+macCr+"\""+
                '}';
    }

}
