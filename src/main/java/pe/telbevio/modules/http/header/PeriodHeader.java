/*
 * Request header adding IdCicLec from the caller and a Per value fixed to "0" to the IdPerLog and
 * TK pair in BaseHeader. toString prints all four values as quoted pairs.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public class PeriodHeader extends BaseHeader {

    @SerializedName("IdCicLec")
    String idCicLec;

    /**
     * The value is held as the String "0", so Gson writes "Per":"0" with quotes, not as a number.
     */
    @SerializedName("Per")
    String period;

    public PeriodHeader(String idPerLog, String tk, String idCicLec) {
        super(idPerLog, tk);
        this.idCicLec = idCicLec;
        this.period = "0";
    }

    @Override
    public final String toString() {
        return new StringBuilder()
                .append("PeriodHeader{")
                .append("\"IdCicLec\":").append("\""+this.idCicLec+"\", ")
                .append("\"Per\":").append("\""+this.period+"\", ")
                .append("\"IdPerLog\":").append("\""+this.IdPerLog+"\", ")
                .append("\"TK\":").append("\""+this.TK+"\"")
                .append("}")
                .toString();
    }
}
