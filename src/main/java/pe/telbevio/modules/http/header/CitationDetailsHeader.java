/*
 * Request header that pairs an IdCicLec and an IdCit with the IdPerLog and TK kept by BaseHeader.
 * Gson writes the fields under the keys given by their SerializedName annotations.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public class CitationDetailsHeader extends BaseHeader {

    @SerializedName("IdCicLec")
    String idCicLec;

    @SerializedName("IdCit")
    String idCit;

    /**
     * Unlike CicLecAluHeader, the shared IdPerLog and TK come first here and the own values last.
     */
    public CitationDetailsHeader(String IdPerLog, String TK, String idCicLec, String idCit) {
        super(IdPerLog, TK);
        this.idCicLec = idCicLec;
        this.idCit = idCit;
    }

    @Override
    public final String toString() {
        // Prefixes a CitationDetails label and lists the base fields before the own ones.
        return "CitationDetails{" +
                "\"IdPerLog\":\"" + IdPerLog  +
                "\", \"TK\":\"" + TK +
                "\", \"IdCicLec\":\"" + idCicLec +
                "\", \"IdCit\":\"" + idCit +
                "\"}";
    }

}
