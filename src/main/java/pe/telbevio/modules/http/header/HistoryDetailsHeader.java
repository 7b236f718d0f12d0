package pe.telbevio.modules.http.header;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class HistoryDetailsHeader extends BaseHeader {

    public HistoryDetailsHeader(String _idPerLog, String _tk, String _idAte) {
        super(_idPerLog, _tk);
        this.idAte = _idAte;
        // Logged again so the line includes IdAte, which was null during the superclass log.
        Log.d("HEADER", this.toString());
    }
    @SerializedName("IdAte")
    String idAte;

    @Override
    public final String toString() {
        return "HistoryDetailsAdmHeader{\"IdPerLog\":\"" + this.IdPerLog + "\", \"TK\":\"" + this.TK + "\", \"IdAte\":\"" + this.idAte + "\"}";
    }
}
