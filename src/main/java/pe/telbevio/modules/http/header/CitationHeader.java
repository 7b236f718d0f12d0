/*
 * Holds IdCicLec and IdPer for a request, next to the IdPerLog and TK stored in BaseHeader, and
 * Gson uses the annotated names as JSON keys.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public class CitationHeader extends BaseHeader {
    @SerializedName("IdCicLec")
    String idCicLec;

    @SerializedName("IdPer")
    String idPer;

    /**
     * Same parameter order as CitationDetailsHeader: IdPerLog and TK first, then the two own ids.
     */
    public CitationHeader(String IdPerLog, String TK, String idCicLec, String idPer) {
        super(IdPerLog, TK);
        this.idCicLec = idCicLec;
        this.idPer = idPer;
    }

    @Override
    public final String toString() {
        // The fields are package-private, so classes in this package could change them between
        // construction and this call.
        return "CitationHeader{" +
                "\"IdPerLog\":\"" + IdPerLog  +
                "\", \"TK\":\"" + TK +
                "\", \"IdCicLec\":\"" + idCicLec +
                "\", \"IdPer\":\"" + idPer +
                "\"}";
    }
}
