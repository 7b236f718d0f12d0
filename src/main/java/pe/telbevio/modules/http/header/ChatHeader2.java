/*
 * Request header that adds two strings, sent as IdAte and TipAte, to the base id/token pair, and
 * logs itself once construction finishes.
 */
package pe.telbevio.modules.http.header;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class ChatHeader2  extends BaseHeader {

    public ChatHeader2(String _idPerLog, String _tk, String _idAte, String _tipAte) {
        super(_idPerLog, _tk);
        this.idAte = _idAte;
        this.tipAte = _tipAte;
        // Logged again once IdAte and TipAte are set; the superclass log leaves them out.
        Log.d("HEADER", this.toString());
    }
    @SerializedName("IdAte")
    String idAte;
    @SerializedName("TipAte")
    String tipAte;

    @Override
    public final String toString() {
        // The label reads ChatHeader, not the class name. TK is always written as *** whatever
        // token is held.
        return "ChatHeader{\"IdPerLog\":\"" + this.IdPerLog + "\", \"TK\":\"***\", \"IdAte\":\"" + this.idAte + "\", \"TipAte\":\"" + this.tipAte + "\"}";
    }
}
