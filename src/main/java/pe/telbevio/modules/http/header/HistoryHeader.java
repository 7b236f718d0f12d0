/*
 * Adds only IdAluCicLec to BaseHeader's IdPerLog and TK and logs the finished header with the
 * token masked.
 */
package pe.telbevio.modules.http.header;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class HistoryHeader extends BaseHeader {
    @SerializedName("IdAluCicLec")
    String idAluCicLec;

    public HistoryHeader(String idPerLog, String tk, String idAluCicLec) {
        super(idPerLog, tk);
        this.idAluCicLec = idAluCicLec;
        // Runs after idAluCicLec is set; each occurrence of a non-empty TK is replaced by ***.
        Log.d("HEADER", TK == null || TK.isEmpty() ? toString() : toString().replace(TK, "***"));
    }

    @Override
    public final String toString() {
        // The label HasHistoryHeader is only a log prefix; it does not affect serialization.
        return "HasHistoryHeader{" +
                "\"IdPerLog\":\"" + IdPerLog +
                "\", \"TK\":\"" + TK +
                "\", \"IdAluCicLec\":\"" + idAluCicLec +
                "\"}";
    }
}
