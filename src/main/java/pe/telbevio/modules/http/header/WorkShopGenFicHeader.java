/*
 * Request body whose fields are sent under short keys (CL, ACL, IP, TF, FID, URL), together with
 * the inherited IdPerLog and TK. The Java field names differ from those keys. Renaming a field
 * therefore leaves the JSON unchanged, but editing a SerializedName value changes what the server
 * receives. toString prints the short keys too.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public class WorkShopGenFicHeader extends BaseHeader {

    @SerializedName("CL")
    String idCicLec;
    @SerializedName("ACL")
    String idAluCicLec;
    @SerializedName("IP")
    int period;
    @SerializedName("TF")
    String tipForCarEnc;
    @SerializedName("FID")
    String idForCar;
    @SerializedName("URL")
    String url;

    /**
     * The arguments are positional: idCicLec comes before idAluCicLec, and the trailing Strings
     * are tipForCarEnc, idForCar and url in that order. Swapping any of them still compiles.
     */
    public WorkShopGenFicHeader(
            String intIdPerLog, String strTK, String idCicLec, String idAluCicLec,
            int period, String tipForCarEnc, String idForCar, String url) {
        super(intIdPerLog, strTK);
        this.idCicLec = idCicLec;
        this.idAluCicLec = idAluCicLec;
        this.period = period;
        this.tipForCarEnc = tipForCarEnc;
        this.idForCar = idForCar;
        this.url = url;
    }

    @Override
    public final String toString() {
        return "WorkShopGenFicMatFamTalHeader{" +
                "\"IdPerLog\":\"" + IdPerLog + '\"' +
                ", \"TK\":\"" + TK + '\"' +
                ", \"CL\":\"" + idCicLec + '\"' +
                ", \"ACL\":\"" + idAluCicLec + '\"' +
                ", \"IP\":" + period +
                ", \"TF\":\"" + tipForCarEnc + '\"' +
                ", \"URL\":\"" + url + '\"' +
                ", \"FID\":\"" + idForCar + '\"' +
                '}';
    }
}
