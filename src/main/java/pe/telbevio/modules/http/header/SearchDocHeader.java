/*
 * Search header that adds three strings, sent as IdTipDoc, NumDoc and IdAluCicLec, to the base
 * id/token pair, without logging.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public class SearchDocHeader extends BaseHeader {

    /**
     * _iDtIPdOC is stored in idTipDoc and _idAluCilo in idAluCicLec. The base id and token are the
     * first two arguments.
     */
    public SearchDocHeader(String _idPerLog, String _tk, String _iDtIPdOC, String _numDoc, String _idAluCilo) {
        super(_idPerLog, _tk);
        this.idTipDoc = _iDtIPdOC;
        this.numDoc = _numDoc;
        this.idAluCicLec = _idAluCilo;
    }
    @SerializedName("IdTipDoc")
    String idTipDoc;
    @SerializedName("NumDoc")
    String numDoc;
    @SerializedName("IdAluCicLec")
    String idAluCicLec;

    @Override
    public final String toString() {
        // Prints the three search fields, then IdPerLog and TK, each quoted.
        return "SearchDoc {\"IdTipDoc\":\"" + this.idTipDoc + "\", \"NumDoc\":\"" + this.numDoc + "\", \"IdAluCicLec\":\"" + this.idAluCicLec + "\", \"IdPerLog\":\"" + this.IdPerLog + "\", \"TK\":\"" + this.TK + "\"}";
    }
}
