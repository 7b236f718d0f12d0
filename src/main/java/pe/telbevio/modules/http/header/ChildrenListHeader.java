/*
 * Request header adding IdPer and IdCicLec to BaseHeader's IdPerLog and TK. Gson uses the
 * annotated keys, and toString prints all four values on one line as quoted key-value pairs.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public class ChildrenListHeader extends BaseHeader {
    @SerializedName("IdPer")
    String idPer;

    @SerializedName("IdCicLec")
    String idCicLec;


    /**
     * The parameters come as idCicLec then idPer, the reverse of the field order; both are
     * Strings, so callers must match positions with care.
     */
    public ChildrenListHeader(String idPerLog, String tk, String idCicLec, String idPer) {
        super(idPerLog, tk);
        this.idPer = idPer;
        this.idCicLec = idCicLec;
    }

    @Override
    public final String toString() {
        return new StringBuilder()
                .append("ListChildren{")
                .append("\"IdCicLec\":").append("\""+this.idCicLec+"\", ")
                .append("\"IdPer\":").append("\""+this.idPer+"\", ")
                .append("\"IdPerLog\":").append("\""+IdPerLog+"\", ")
                .append("\"TK\":").append("\""+TK+"\"")
                .append("}")
                .toString();
    }
}
