/*
 * Adds a single string, sent as IdPer, to the base pair. The constructor takes IdPer first and the
 * base id and token after it.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public final class PersonHeader2 extends BaseHeader {

    public PersonHeader2(String idPer, String idPerLog, String tk) {
        super(idPerLog, tk);
        this.idPer = idPer;
    }
    @SerializedName("IdPer")
    private String idPer;

    @Override
    public String toString() {
        String idPer = this.idPer;
        String idPerLog = IdPerLog;
        String tk = TK;
        // Builds indented key/value lines with no braces and appends the token as it is stored.
        // Null values show as the text null.
        StringBuilder builder = new StringBuilder("\n            \"IdPer\":\"").append(idPer).append("\",\n            \"IdPerLog\":\"").append(idPerLog).append("\",\n            \"TK\":\"");
        return builder.append(tk).append("\",\n        ").toString();
    }

}
