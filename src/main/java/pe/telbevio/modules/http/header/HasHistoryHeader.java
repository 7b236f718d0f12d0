/*
 * Small request header that adds an IdAdm value to BaseHeader's IdPerLog and TK, which Gson
 * serializes under the annotated key.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public class HasHistoryHeader extends BaseHeader{

    @SerializedName("IdAdm")
    String idAdm;


    /**
     * The base values come first, then IdAdm, as in DataPerHeader and CitationHeader.
     */
    public HasHistoryHeader(String IdPerLog, String TK, String idAdm) {
        super(IdPerLog, TK);
        this.idAdm = idAdm;
    }

    @Override
    public final String toString() {
        return "HasHistoryHeader{" +
                "\"IdPerLog\":\"" + IdPerLog  +
                "\", \"TK\":\"" + TK +
                "\", \"IdAdm\":\"" + idAdm +
                "\"}";
    }
}
