/*
 * Adds IdCicLec, IdSec, IdCurAsi and Per to BaseHeader's IdPerLog and TK, then logs itself once
 * with the token masked.
 */
package pe.telbevio.modules.http.header;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class CompetenceHeader extends BaseHeader {
    @SerializedName("IdCicLec")
    String idCicLec;
    @SerializedName("IdSec")
    String idSec;
    @SerializedName("IdCurAsi")
    String idCurAsi;

    @SerializedName("Per")
    String per;


    /**
     * Parameter order differs from field order: idCurAsi comes fourth, per fifth and idSec sixth,
     * so callers must pass them in that order.
     */
    public CompetenceHeader(String idPerLog, String tk, String idCicLec, String idCurAsi, String per, String idSec) {
        super(idPerLog, tk);
        this.idCicLec = idCicLec;
        this.idSec = idSec;
        this.idCurAsi = idCurAsi;
        this.per = per;
        // Runs after all fields are assigned; a null or empty TK is logged without masking.
        Log.d("HEADER", TK == null || TK.isEmpty() ? toString() : toString().replace(TK, "***"));
    }

    @Override
    public final String toString() {
        // Prints keys in field order, which is not the constructor's argument order.
        return "CompetenceHeader{" +
                "\"IdPerLog\":\"" + IdPerLog +
                "\", \"TK\":\"" + TK +
                "\", \"IdCicLec\":\"" + idCicLec +
                "\", \"IdSec\":\"" + idSec +
                "\", \"IdCurAsi\":\"" + idCurAsi +
                "\", \"Per\":\"" + per +
                "\"}";
    }
}
