/*
 * Same shape as DownloadRouteAdmHeader, but it sends IdCicLec under the key ACL in place of the IA
 * value. IF and URL keep the same keys, and IdPerLog and TK come from BaseHeader.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public class DownloadRouteCicHeader extends BaseHeader {

    @SerializedName("IF")
    String idFor;

    @SerializedName("ACL")
    String idCicLec;

    @SerializedName("URL")
    String url2;

    /**
     * The argument order mirrors DownloadRouteAdmHeader, with idCicLec in the position of the IA
     * value.
     */
    public DownloadRouteCicHeader(String IdPerLog, String TK, String idFor, String idCicLec, String url2) {
        super(IdPerLog, TK);
        this.idFor = idFor;
        this.idCicLec = idCicLec;
        this.url2 = url2;
    }


    @Override
    public final String toString() {
        // Shares the DownloadRouteHeader label with the admin variant, so the ACL key is what
        // distinguishes it.
        return "DownloadRouteHeader{" +
                "\"IdPerLog\":\"" + IdPerLog  +
                "\", \"TK\":\"" + TK +
                "\", \"IF\":\"" + idFor +
                "\", \"ACL\":\"" + idCicLec +
                "\", \"URL\":\"" + url2+
                "\"}";
    }
}
