/*
 * Adds IdAdm and IdCicLec to the IdPerLog and TK that BaseHeader receives, and logs the finished
 * header once, with the token masked.
 */
package pe.telbevio.modules.http.header;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class AdminListHeader extends BaseHeader {
    @SerializedName("IdAdm")
    String idAdm;
    @SerializedName("IdCicLec")
    String idCicLec;

    public AdminListHeader(String idPerLog, String tk, String idAdm, String idCicLec) {
        super(idPerLog, tk);
        this.idAdm = idAdm;
        this.idCicLec = idCicLec;
        // Logging runs last so the text shows every assigned field; when TK is non-empty each
        // occurrence of it is replaced, e.g. TK "k9" turns "TK":"k9" into "TK":"***".
        Log.d("HEADER", TK == null || TK.isEmpty() ? toString() : toString().replace(TK, "***"));
    }

    @Override
    public final String toString() {
        return "ListFamilyHeader{" +
                "\"IdPerLog\":\"" + IdPerLog +
                "\", \"IdCicLec\":\"" + idCicLec +
                "\", \"TK\":\"" + TK +
                "\", \"IdAdm\":\"" + idAdm +
                "\"}";
    }
}
