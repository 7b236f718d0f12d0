/*
 * Holds one id that Gson serializes as IdFicSin, alongside the idPerLog and tk passed to
 * BaseHeader. It logs a one-line masked summary once the field is set.
 */
package pe.telbevio.modules.http.header;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class SinFileHeader extends BaseHeader {
    @SerializedName("IdFicSin")
    String idFicSin;

    public SinFileHeader(String idPerLog, String tk, String idFicSin) {
        super(idPerLog, tk);

        this.idFicSin = idFicSin;
        Log.d("HEADER",toString());
    }

    @Override
    public final String toString(){
            // Gson serializes fields, not this text, so changing the label or layout of the
            // summary affects only the log.
            StringBuilder sB = new StringBuilder();
            sB.append("PaceDetailsHeader{");
            sB.append("\"IdPerLog\":\"" + IdPerLog + "\", ");
            sB.append("\"TK\":\"***\", ");
            sB.append("\"IdFicSin\":\"" + idFicSin + "\"}");
        return sB.toString();
    }
}
