/*
 * Carries the ids IdCicLec, IdGesAca, IdGra and IdSec, the EsTal flag, an end date FecFin, and the
 * UsrCr and MaqCr values. TipGes is fixed to "_TAREA" for every instance. Gson writes each field
 * under its key next to BaseHeader's idPerLog and tk, and the constructor logs the toString
 * summary with the token masked.
 */
package pe.telbevio.modules.http.header;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class TaskDateEndHeader extends BaseHeader {
    @SerializedName("IdCicLec")
    String idCicLec;
    @SerializedName("IdGesAca")
    String idGesAca;
    @SerializedName("IdGra")
    String idGra;
    @SerializedName("IdSec")
    String idSec;
    @SerializedName("EsTal")
    boolean isTal;
    @SerializedName("TipGes")
    String typeGes;
    @SerializedName("FecFin")
    String fecFin;
    @SerializedName("UsrCr")
    String usrCr;
    /**
     * Gson serializes this field as MaqCr even though its Java name is macCr.
     */
    @SerializedName("MaqCr")
    String macCr;

    /**
     * fecFin is stored and sent exactly as passed, so its format is whatever the caller supplies.
     * Nothing here parses or checks it.
     */
    public TaskDateEndHeader(String idPerLog, String tk, String idCicLec, String idGesAca, String idGra, String idSec,
                             boolean isTal, String fecFin, String usrCr, String macCr) {
        super(idPerLog, tk);

        this.idCicLec = idCicLec;
        this.idGesAca = idGesAca;
        this.idGra = idGra;
        this.idSec = idSec;
        this.isTal = isTal;
        this.typeGes = "_TAREA";
        this.fecFin = fecFin;
        this.usrCr = usrCr;
        this.macCr = macCr;

        Log.d("HEADER",toString());
    }

    @Override
    public final String toString(){
        StringBuilder sB = new StringBuilder();
        sB.append("SetDateEndTaskHeader{");
        sB.append("\"IdCicLec\":\"" + idCicLec + "\", ");
        sB.append("\"IdGesAca\":\"" + idGesAca + "\", ");
        sB.append("\"IdGra\":\"" + idGra + "\", ");
        sB.append("\"IdSec\":\"" + idSec + "\", ");
        // EsTal is printed without quotes because it is a boolean, which matches how Gson writes a
        // primitive flag.
        sB.append("\"EsTal\":" + isTal + ", ");
        sB.append("\"TipGes\": \"" + typeGes + "\", ");
        sB.append("\"FecFin\":\"" + fecFin + "\", ");
        sB.append("\"UsrCr\":\"" + usrCr + "\", ");
        sB.append("\"MacCr\":\"" + macCr + "\", ");
        sB.append("\"IdPerLog\":\"" + IdPerLog + "\", ");
        sB.append("\"TK\":\"***\"}");
        return sB.toString();
    }
}
