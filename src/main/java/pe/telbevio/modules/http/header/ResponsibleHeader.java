/*
 * Request header adding IdPer and TipPer, both from the caller, to the IdPerLog and TK pair passed
 * to BaseHeader. toString prints IdPerLog and TK first, then IdPer and TipPer.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public class ResponsibleHeader extends BaseHeader {
    @SerializedName("IdPer")
    String idPer;

    @SerializedName("TipPer")
    String tipPer;

    /**
     * tipPer is taken as given; no fixed value is applied here.
     */
    public ResponsibleHeader(String idPerLog, String tk, String idPer, String tipPer) {
        super(idPerLog, tk);
        this.idPer = idPer;
        this.tipPer = tipPer;
    }

    @Override
    public final String toString() {
        return new StringBuilder()
                .append("ResponsibleHeader{")
                .append("\"IdPerLog\":").append("\""+IdPerLog+"\", ")
                .append("\"TK\":").append("\""+TK+"\", ")
                .append("\"IdPer\":").append("\""+this.idPer+"\", ")
                .append("\"TipPer\":").append("\""+this.tipPer+"\"")
                .append("}")
                .toString();
    }
}
