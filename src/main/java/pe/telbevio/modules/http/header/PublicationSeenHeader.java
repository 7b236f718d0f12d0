/*
 * Marks a publication as seen: it adds IdGesAca, IdPer, a fixed IdPerRef, UsrCr and MaqCr to
 * BaseHeader's IdPerLog and TK, then logs the header with the token masked.
 */
package pe.telbevio.modules.http.header;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class PublicationSeenHeader extends BaseHeader {
    /**
     * Field names match their JSON keys, capital first letter included.
     */
    @SerializedName("IdGesAca")
    String IdGesAca;
    @SerializedName("IdPer")
    String IdPer;
    @SerializedName("IdPerRef")
    String IdPerRef;
    @SerializedName("UsrCr")
    String UsrCr;
    @SerializedName("MaqCr")
    String MaqCr;

    public PublicationSeenHeader(String idPerLog, String tk, String idGesAca, String idPer, String usrCr, String maqCr) {
        super(idPerLog, tk);
        // Plain assignment works because each parameter name starts lower-case and so does not
        // shadow its capitalized field.
        IdGesAca = idGesAca;
        IdPer = idPer;
        // IdPerRef is always "0"; no argument sets it.
        IdPerRef = "0";
        UsrCr = usrCr;
        MaqCr = maqCr;
        // Logging runs after every field is assigned, so the line is complete; a non-empty TK is
        // replaced by ***.
        Log.d("HEADER", TK == null || TK.isEmpty() ? toString() : toString().replace(TK, "***"));
    }

    @Override
    public final String toString() {
        // Puts IdPerLog and TK last, after the publication keys.
        return "PublicationChangeSeenHeader{" +
                "\"IdGesAca\":\"" + IdGesAca +
                "\", \"IdPer\":\"" + IdPer +
                "\", \"IdPerRef\":\"" + IdPerRef +
                "\", \"UsrCr\":\"" + UsrCr +
                "\", \"MaqCr\":\"" + MaqCr +
                "\", \"IdPerLog\":\"" + IdPerLog +
                "\", \"TK\":\"" + TK +
                "\"}";
    }
}
