/*
 * Minimal request header that adds a single IdPer to BaseHeader's IdPerLog and TK, serialized by
 * Gson under the annotated key.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public class DataPerHeader extends BaseHeader {

    @SerializedName("IdPer")
    String idPer;

    /**
     * Takes IdPerLog and TK first, whereas PerIdHeader takes idPer first.
     */
    public DataPerHeader(String IdPerLog, String TK, String idPer) {
        super(IdPerLog, TK);
        this.idPer = idPer;

    }

    @Override
    public final String toString() {
        return "DataPerHeader{" +
                "\"IdPerLog\":\"" + IdPerLog +
                "\", \"TK\":\"" + TK +
                "\", \"IdPer\":\"" + idPer +
                "\"}";
    }
}
