package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the front desk's receipt print (/MesaDePartes/Familia/Print): the record (expediente)
 * whose receipt is asked for, keyed "IdExp".
 */
public final class IdHeader {

    @SerializedName("IdExp")
    private final String idExp;

    public IdHeader(String idExp) {
        this.idExp = idExp;
    }

    @Override
    public final String toString() {
        return "\"IdExp\":\"" + idExp + "\"";
    }
}
