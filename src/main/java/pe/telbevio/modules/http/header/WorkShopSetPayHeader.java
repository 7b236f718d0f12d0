/*
 * Request body with IdCicLec, IdFam and IdAluCicLec values, an int period, a version string and
 * creator user and machine, plus the inherited IdPerLog and TK. It carries the same seven keys as
 * ChildSetHeader, so both produce bodies of identical shape. Its constructor takes version before
 * usrCr and macCr, matching that class.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public class WorkShopSetPayHeader extends BaseHeader {

    @SerializedName("IdCicLec")
    String idCicLec;
    @SerializedName("IdFam")
    String idFam;
    @SerializedName("IdAluCicLec")
    String idAluCicLec;
    /**
     * An int, so an unset period is 0. Gson writes it as a number and never as null.
     */
    @SerializedName("IdPeriodo")
    int period;
    @SerializedName("Version")
    String version;
    @SerializedName("UsrCr")
    String usrCr;
    @SerializedName("MaqCr")
    String macCr;

    public WorkShopSetPayHeader(
            String intIdPerLog, String strTK, String idCicLec, String idFam,
            String idAluCicLec, int period, String version, String usrCr, String macCr
    ) {
        super(intIdPerLog, strTK);
        this.idCicLec = idCicLec;
        this.idFam = idFam;
        this.idAluCicLec = idAluCicLec;
        this.period = period;
        this.version = version;
        this.usrCr = usrCr;
        this.macCr = macCr;
    }

    @Override
    public final String toString() {
        StringBuilder stb = new StringBuilder();
        // This produces, for example, WorkShopSetPayHeader{"IdPerLog":"1", "TK":"t", ...,
        // "IdPeriodo":3, ...}. Null Strings appear as "null" inside quotes, and the period is
        // unquoted.
        stb.append("WorkShopSetPayHeader{")
                .append("\"IdPerLog\":\"").append(IdPerLog).append('\"')
                .append(", \"TK\":\"").append(TK).append('\"')
                .append(", \"IdCicLec\":\"").append(idCicLec).append('\"')
                .append(", \"IdFam\":\"").append(idFam).append('\"')
                .append(", \"IdAluCicLec\":\"").append(idAluCicLec).append('\"')
                .append(", \"IdPeriodo\":").append(period)
                .append(", \"Version\":\"").append(version).append('\"')
                .append(", \"UsrCr\":\"").append(usrCr).append('\"')
                .append(", \"MaqCr\":\"").append(macCr).append('\"')
                .append('}');
        return stb.toString();
    }
}
