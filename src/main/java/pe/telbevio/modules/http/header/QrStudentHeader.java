/*
 * Carries two ids that Gson writes as IdAlu and IdCicLec, plus the idPerLog and tk given to
 * BaseHeader. The constructor logs a summary with the token masked.
 */
package pe.telbevio.modules.http.header;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class QrStudentHeader extends BaseHeader {
    @SerializedName("IdAlu")
    String idAlu;
    @SerializedName("IdCicLec")
    String idCicLec;

    /**
     * The argument order is idPerLog, tk, idAlu, idCicLec. Both ids are plain Strings, so swapping
     * them compiles without error.
     */
    public QrStudentHeader(String idPerLog, String tk, String idAlu, String idCicLec) {
        super(idPerLog, tk);

        this.idAlu = idAlu;
        this.idCicLec = idCicLec;
        Log.d("HEADER",toString());
    }

    @Override
    public final String toString(){
        StringBuilder sB = new StringBuilder();
        sB.append("ValidateQRHeader{");
        sB.append("\"IdPerLog\":\"" + IdPerLog + "\", ");
        sB.append("\"TK\":\"***\", ");
        sB.append("\"IdAlu\":\"" + idAlu + "\", ");
        sB.append("\"IdCicLec\":\"" + idCicLec + "\"}");
        return sB.toString();
    }
}
