/*
 * Request body with IdCicLec, IdFam, IdAluCicLec and period values, a version string and creator
 * user and machine, on top of the inherited IdPerLog and TK. period is an int, so Gson writes it
 * as a JSON number under IdPeriodo. toString gives a readable dump with the base fields first.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public class ChildSetHeader extends BaseHeader {

    @SerializedName("IdCicLec")
    String idCicLec;
    @SerializedName("IdFam")
    String idFam;
    @SerializedName("IdAluCicLec")
    String idAluCicLec;
    @SerializedName("IdPeriodo")
    int period;
    @SerializedName("UsrCr")
    String usrCr;
    @SerializedName("MaqCr")
    String macCr;
    @SerializedName("Version")
    String version;

    /**
     * The parameters put version before usrCr and macCr, while the fields are declared in the
     * other order. The assignments below match by name, so callers must follow this parameter
     * order, not the field order.
     */
    public ChildSetHeader(
            String intIdPerLog, String strTK, String idCicLec, String idFam,
            String idAluCicLec, int period, String version, String usrCr, String macCr
    ) {
        super(intIdPerLog, strTK);
        this.idCicLec = idCicLec;
        this.idFam = idFam;
        this.idAluCicLec = idAluCicLec;
        this.period = period;
        this.usrCr = usrCr;
        this.macCr = macCr;
        this.version = version;
    }

    @Override
    public final String toString() {
        return "WorkShopSetChildHeader{" +
                "\"IdPerLog\":\"" + IdPerLog + '\"' +
                ", \"TK\":\"" + TK + '\"' +
                ", \"IdCicLec\":\"" + idCicLec + '\"' +
                ", \"IdFam\":\"" + idFam + '\"' +
                ", \"IdAluCicLec\":\"" + idAluCicLec + '\"' +
                ", \"Version\":\"" + version + '\"' +
                ", \"Period\":" + period +
                ", \"UsrCr\":\"" + usrCr + '\"' +
                ", \"MaqCr\":\"" + macCr + '\"' +
                '}';
    }
}
