package pe.telbevio.modules.http.header;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class TransportMobilityHeader extends BaseHeader {

    public TransportMobilityHeader(String _idPerLog, String _tk) {
        super(_idPerLog, _tk);
        Log.d("HEADER", this.toString());
    }
    /**
     * Fixed table name. The initializer runs after super(), so it is set only once the superclass
     * constructor has returned.
     */
    @SerializedName("NomTabInt")
    String nomTabInt = "_MEDIO_TRANSPORTE";

    @Override
    public final String toString() {
        return "TransportMobility {\"NomTabInt\":\"" + this.nomTabInt + "\", \"IdPerLog\":\"" + this.IdPerLog + "\", \"TK\":\"***\"}";
    }
}
