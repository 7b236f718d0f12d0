/*
 * Request header adding a single IdFam value to the IdPerLog and TK pair given to BaseHeader. Gson
 * writes it under "IdFam", and toString prints all three as one-line quoted pairs.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public class ChildrenMAHeader extends BaseHeader {
    @SerializedName("IdFam")
    String idFam;


    public ChildrenMAHeader(String idPerLog, String tk, String idFam) {
        super(idPerLog, tk);
        this.idFam = idFam;
    }

    @Override
    public final String toString() {
        return new StringBuilder()
                .append("ChildrenMAHeader{")
                .append("\"IdFam\":").append("\""+this.idFam+"\", ")
                .append("\"IdPerLog\":").append("\""+IdPerLog+"\", ")
                .append("\"TK\":").append("\""+TK+"\"")
                .append("}")
                .toString();
    }
}
