/*
 * Carries IdCicLec, IdGesAca, IdGra, IdSec and the EsTal flag, with TipGes fixed to "_TAREA" and
 * idPerLog and tk passed to BaseHeader. Gson writes each field under its key, and the constructor
 * logs the toString summary with the token masked.
 */
package pe.telbevio.modules.http.header;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class TaskNoResponseHeader extends BaseHeader {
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

    /**
     * Takes the same leading parameters as TaskDateEndHeader, without the end date, user and
     * machine values. isTal is a primitive, so Gson always serializes it as true or false.
     */
    public TaskNoResponseHeader(String idPerLog, String tk, String idCicLec, String idGesAca, String idGra, String idSec,
                               boolean isTal) {
        super(idPerLog, tk);

        this.idCicLec = idCicLec;
        this.idGesAca = idGesAca;
        this.idGra = idGra;
        this.idSec = idSec;
        this.isTal = isTal;
        // This is not a parameter, so every instance sends TipGes as "_TAREA".
        this.typeGes = "_TAREA";

        Log.d("HEADER",toString());
    }

    @Override
    public final String toString(){
        StringBuilder sB = new StringBuilder();
        sB.append("TaskNoRespondNotification{");
        sB.append("\"IdCicLec\":\"" + idCicLec + "\", ");
        sB.append("\"IdGesAca\":\"" + idGesAca + "\", ");
        sB.append("\"IdGra\":\"" + idGra + "\", ");
        sB.append("\"IdSec\":\"" + idSec + "\", ");
        sB.append("\"EsTal\":" + isTal + ", ");
        sB.append("\"TipGes\": \"" + typeGes + "\", ");
        sB.append("\"IdPerLog\":\"" + IdPerLog + "\", ");
        sB.append("\"TK\":\"***\"}");
        return sB.toString();
    }
}
