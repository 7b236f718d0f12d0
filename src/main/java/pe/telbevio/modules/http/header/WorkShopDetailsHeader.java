/*
 * Request body with an IdAluCicLec value and an int period, plus the inherited IdPerLog and TK.
 * Gson writes period as a number under IdPeriodo. toString puts the base fields first, for example
 * WorkShopDetailsHeader{"IdPerLog":"1", "TK":"t", "IdAluCicLec":"9", "IdPeriodo":2}.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public class WorkShopDetailsHeader extends BaseHeader {

    @SerializedName("IdAluCicLec")
    String idAluCicLec;
    @SerializedName("IdPeriodo")
    int period;

    public WorkShopDetailsHeader(
            String intIdPerLog, String strTK, String idAluCicLec, int period) {
        super(intIdPerLog, strTK);
        this.idAluCicLec = idAluCicLec;
        this.period = period;
    }

    @Override
    public final String toString() {
        return "WorkShopDetailsHeader{" +
                "\"IdPerLog\":\"" + IdPerLog + '\"' +
                ", \"TK\":\"" + TK + '\"' +
                ", \"IdAluCicLec\":\"" + idAluCicLec + '\"' +
                ", \"IdPeriodo\":" + period +
                '}';
    }
}
