/*
 * Adds IdFam and IdCicLec to BaseHeader's IdPerLog and TK and logs the built header with the token
 * masked.
 */
package pe.telbevio.modules.http.header;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class FamilyListHeader extends BaseHeader {
    @SerializedName("IdFam")
    String idFam;
    @SerializedName("IdCicLec")
    String idCicLec;

    public FamilyListHeader(String idPerLog, String tk, String idFam, String idCicLec) {
        super(idPerLog, tk);
        this.idFam = idFam;
        this.idCicLec = idCicLec;
        // Logs after both fields are set; a null or empty TK is printed as is.
        Log.d("HEADER", TK == null || TK.isEmpty() ? toString() : toString().replace(TK, "***"));
    }

    @Override
    public final String toString() {
        // The ListFamilyHeader label is also used by AdminListHeader, so log lines of the two
        // differ only by IdFam versus IdAdm.
        return "ListFamilyHeader{" +
                "\"IdPerLog\":\"" + IdPerLog +
                "\"\"IdCicLec\":\"" + idCicLec +
                "\", \"TK\":\"" + TK +
                "\", \"IdFam\":\"" + idFam +
                "\"}";
    }
}
