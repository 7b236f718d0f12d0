/*
 * Adds one id to BaseHeader's IdPerLog and TK and logs the result with the token masked.
 */
package pe.telbevio.modules.http.header;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class PaceDetailsHeader extends BaseHeader {
    /**
     * The Java field idFicSin is serialized under IdFicSinAdm, the key shown in toString too.
     */
    @SerializedName("IdFicSinAdm")
    String idFicSin;


    public PaceDetailsHeader(String idPerLog, String tk, String idFicSin) {
        super(idPerLog, tk);
        this.idFicSin = idFicSin;
        // A null or empty TK skips masking and logs the text unchanged.
        Log.d("HEADER", TK == null || TK.isEmpty() ? toString() : toString().replace(TK, "***"));
    }

    @Override
    public final String toString() {
        return "PaceDetailsHeader{" +
                "\"IdPerLog\":\"" + IdPerLog +
                "\", \"TK\":\"" + TK +
                "\", \"IdFicSinAdm\":\"" + idFicSin +
                "\"}";
    }
}
