/*
 * Request header adding IdCicLec and IdPer from the caller, plus a TipPer fixed to "_FAMILIA", to
 * the IdPerLog and TK pair in BaseHeader. Gson serializes the fields under the annotated keys.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public class ParentsHeader extends BaseHeader {
    @SerializedName("IdCicLec")
    String idCicLec;

    @SerializedName("TipPer")
    String tipPer;

    @SerializedName("IdPer")
    String idPer;

    /**
     * TipPer is not a parameter, so every instance sends the same value. In ContactsMAHeader and
     * ResponsibleHeader, by contrast, the caller supplies it.
     */
    public ParentsHeader(String idPerLog, String tk, String idCicLec, String idPer) {
        super(idPerLog, tk);
        this.idCicLec = idCicLec;
        this.tipPer = "_FAMILIA";
        this.idPer = idPer;
    }

    @Override
    public final String toString() {
        return new StringBuilder()
                .append("ParentsHeader{")
                .append("\"IdPerLog\":").append("\""+this.IdPerLog+"\", ")
                .append("\"TK\":").append("\""+this.TK+"\", ")
                .append("\"IdCicLec\":").append("\""+this.idCicLec+"\", ")
                .append("\"TipPer\":").append("\""+this.tipPer+"\", ")
                .append("\"IdPer\":").append("\""+this.idPer+"\"}")
                .toString();
    }
}
