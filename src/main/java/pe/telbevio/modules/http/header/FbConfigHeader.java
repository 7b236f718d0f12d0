/*
 * Request header adding C and TKE values to BaseHeader's IdPerLog and TK; Gson writes field code
 * as "C" and tkFb as "TKE". toString lists IdPerLog and TK first, then C and TKE.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public class FbConfigHeader extends BaseHeader {
    @SerializedName("C")
    String code;

    @SerializedName("TKE")
    String tkFb;

    /**
     * Both new Strings follow idPerLog and tk, with code coming before tkFb.
     */
    public FbConfigHeader(String idPerLog, String tk, String code, String tkFb) {
        super(idPerLog, tk);
        this.code = code;
        this.tkFb = tkFb;
    }

    @Override
    public final String toString() {
        return new StringBuilder()
                .append("ConfigFB{")
                .append("\"IdPerLog\":").append("\""+IdPerLog+"\", ")
                .append("\"TK\":").append("\""+TK+"\", ")
                .append("\"C\":").append("\""+this.code+"\", ")
                .append("\"TKE\":").append("\""+tkFb+"\"")
                .append("}")
                .toString();
    }
}
