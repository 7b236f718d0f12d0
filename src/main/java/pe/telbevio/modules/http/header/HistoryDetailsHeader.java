package pe.telbevio.modules.http.header;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class HistoryDetailsHeader extends BaseHeader {

    public HistoryDetailsHeader(String _idPerLog, String _tk, String _idAte) {
        super(_idPerLog, _tk);
        this.idAte = _idAte;
        // Logged again so the line includes IdAte, which the superclass log leaves out.
        Log.d("HEADER", this.toString());
    }
    @SerializedName("IdAte")
    String idAte;

    @Override
    public final String toString() {
        return "HistoryDetailsAdmHeader{\"IdPerLog\":\"" + this.IdPerLog + "\", \"TK\":\"***\", \"IdAte\":\"" + this.idAte + "\"}";
    }
}
