/*
 * List request header that adds three strings, sent as IdCicLec, IdPer and TipPer, to the base
 * id/token pair.
 */
package pe.telbevio.modules.http.header;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class MobilityListHeader2 extends BaseHeader {

    /**
     * _idCile is stored in idCicLec, and the base id and token are the first two arguments.
     */
    public MobilityListHeader2(String _idPerLog, String _tk, String _idCile, String _idPer, String _tipPer) {
        super(_idPerLog, _tk);
        this.idCicLec = _idCile;
        this.idPer = _idPer;
        this.tipPer = _tipPer;
        // Logged again once the subclass fields are set, since the superclass log leaves them out.
        Log.d("HEADER", this.toString());
    }
    @SerializedName("IdCicLec")
    String idCicLec;
    @SerializedName("IdPer")
    String idPer;
    @SerializedName("TipPer")
    String tipPer;

    @Override
    public final String toString() {
        // Prints the subclass fields first, then IdPerLog, with TK always shown as ***. The label
        // ListMobility does not match the class name.
        return "ListMobility {\"IdCicLec\":\"" + this.idCicLec + "\", \"IdPer\":\"" + this.idPer + "\", \"TipPer\":\"" + this.tipPer + "\", \"IdPerLog\":\"" + this.IdPerLog + "\", \"TK\":\"***\"}";
    }
}
