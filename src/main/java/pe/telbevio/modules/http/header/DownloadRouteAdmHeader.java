/*
 * Request header that carries an IF id, an IA id and a URL string under those short keys, in
 * addition to BaseHeader's IdPerLog and TK.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public class DownloadRouteAdmHeader extends BaseHeader {

    /**
     * The JSON keys are short codes that differ from the Java names; Gson uses only the
     * annotation.
     */
    @SerializedName("IF")
    String idFor;

    @SerializedName("IA")
    String idAdmin;

    @SerializedName("URL")
    String url2;

    public DownloadRouteAdmHeader(String IdPerLog, String TK, String idFor, String idAdmin, String url2) {
        super(IdPerLog, TK);
        this.idFor = idFor;
        this.idAdmin = idAdmin;
        this.url2 = url2;
    }

    @Override
    public final String toString() {
        // Uses the DownloadRouteHeader label, the same one DownloadRouteCicHeader prints, so the
        // IA key is what tells the two apart in logs.
        return "DownloadRouteHeader{" +
                "\"IdPerLog\":\"" + IdPerLog  +
                "\", \"TK\":\"" + TK +
                "\", \"IF\":\"" + idFor +
                "\", \"IA\":\"" + idAdmin +
                "\", \"URL\":\"" + url2+
                "\"}";
    }
}
