/*
 * Request body with an IdCicLec value, an IdFam value, a version string and an int period under
 * IdPeriodo, plus the inherited IdPerLog and TK. toString prints them with the base fields first.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public class WorkShopStepHeader extends BaseHeader {

    @SerializedName("IdCicLec")
    String idCicLec;
    @SerializedName("IdFam")
    String idFam;
    @SerializedName("IdPeriodo")
    int idPeriod;
    @SerializedName("Version")
    String version;

    /**
     * version comes before idPeriod here, and idCicLec, idFam and version are all Strings, so
     * mixing up their order still compiles.
     */
    public WorkShopStepHeader(
            final String intIdPerLog, final String strTK, final String idCicLec,
            final String idFam, final String version, int idPeriod) {
        super(intIdPerLog, strTK);
        this.idCicLec = idCicLec;
        this.idFam = idFam;
        this.idPeriod = idPeriod;
        this.version = version;
    }

    @Override
    public final String toString() {
        return "WorkShopPasoHeader{" +
                "\"IdPerLog\":\"" + IdPerLog + '\"' +
                ", \"TK\":\"" + TK + '\"' +
                ", \"IdCicLec\":\"" + idCicLec + '\"' +
                ", \"Version\":\"" + version + '\"' +
                ", \"IdFam\":\"" + idFam + '\"' +
                ", \"IdPeriodo\":" + idPeriod +
                '}';
    }
}
