/*
 * Adds one string, sent as IdTri, to the base id/token pair. The constructor takes IdTri first and
 * the base id and token after it.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public final class TriRequestHeader extends BaseHeader {

    public TriRequestHeader(String idTri, String idPerLog, String tk) {
        super(idPerLog, tk);
        this.idTri = idTri;
    }

    @SerializedName("IdTri")
    private String idTri;

    @Override
    public String toString() {
        String idTri = this.idTri;
        String idPerLog = IdPerLog;
        String tk = TK;
        // Builds indented key/value lines with no braces and appends the stored token as it is. A
        // null value shows as the text null.
        StringBuilder builder = new StringBuilder("\n            \"IdTri\":\"").append(idTri).append("\",\n            \"IdPerLog\":\"").append(idPerLog).append("\",\n            \"TK\":\"");
        return builder.append(tk).append("\",\n        ").toString();
    }

}
