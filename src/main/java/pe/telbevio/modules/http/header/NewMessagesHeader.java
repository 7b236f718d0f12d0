/*
 * Request header that takes only CodUsu from the caller and fixes TipList to "G" and Cant to 30,
 * alongside the IdPerLog and TK pair given to BaseHeader.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public class NewMessagesHeader extends BaseHeader{

    @SerializedName("CodUsu")
    String codUsu;

    @SerializedName("TipList")
    String typeList;

    /**
     * Because this is an int, Gson writes it as a JSON number (30) rather than a quoted string,
     * and toString also leaves it unquoted.
     */
    @SerializedName("Cant")
    int cant;

    public NewMessagesHeader(String idPerLog, String tk, String codUsu) {
        super(idPerLog, tk);
        this.codUsu = codUsu;
        typeList = "G";
        cant = 30;
    }

    @Override
    public final String toString() {
        return new StringBuilder()
                .append("NewMessagesPageHeader{")
                .append("\"CodUsu\":").append("\""+codUsu+"\", ")
                .append("\"TipList\":").append("\""+typeList+"\", ")
                .append("\"cant\":").append(cant+", ")
                .append("\"IdPerLog\":").append("\""+IdPerLog+"\", ")
                .append("\"TK\":").append("\""+TK+"\"")
                .append("}")
                .toString();
    }
}
