/*
 * Adds two strings, sent as C and MC, to the base id/token pair; the constructor only stores them.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

import kotlin.text.StringsKt;

public final class CodeMacHeader extends BaseHeader {

    @Override
    public String toString() {
        // trimIndent drops the blank first and last lines and the shared indent, leaving two
        // key/value lines. The inherited id and token are not included.
        return StringsKt.trimIndent("\n            \"C\":\"" + this.code + "\",\n            \"MC\":\"" + this.macCr + "\"\n        ");
    }

    public CodeMacHeader(String code, String mac,
                         String idPerLog, String tk) {
        super(idPerLog, tk);
        this.code = code;
        this.macCr = mac;
    }
    @SerializedName("C")
    private String code;
    @SerializedName("MC")
    private String macCr;

}
