/*
 * Request header adding one "U" value, held in field code, to the IdPerLog and TK pair passed to
 * BaseHeader. Gson uses the annotated key, and toString prints IdPerLog, TK, then U.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public class MenuConfigHeader extends BaseHeader {
    @SerializedName("U")
    String code;

    public MenuConfigHeader(String idPerLog, String tk, String code) {
        super(idPerLog, tk);
        this.code = code;
    }

    @Override
    public final String toString() {
        return new StringBuilder()
                .append("ConfigMenuHeader{")
                .append("\"IdPerLog\":").append("\""+IdPerLog+"\", ")
                .append("\"TK\":").append("\""+TK+"\", ")
                .append("\"U\":").append("\""+this.code+"\"")
                .append("}")
                .toString();
    }
}
