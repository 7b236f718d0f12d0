/*
 * Export request body holding idExp, codUsu and maq plus the inherited IdPerLog and TK, written by
 * Gson under the SerializedName keys. toString returns the fields as indented "key":"value" lines,
 * each with a trailing comma, shaped like the inside of a JSON object without braces.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public final class ExportHeader extends BaseHeader {

    @SerializedName("IdExp")
    private String idExp;
    @SerializedName("CodUsu")
    private String codUsu;
    @SerializedName("Maq")
    private String maq;

    /**
     * Here the two base values come last, unlike the headers that take them first.
     */
    public ExportHeader(
            String idExp, String codUsu, String maq,
            String intIdPerLog, String strTK) {
        super(intIdPerLog, strTK);
        this.idExp = idExp;
        this.codUsu = codUsu;
        this.maq = maq;
    }

    @Override
    public final String toString() {
        StringBuilder stb = new StringBuilder();
        stb.append("\n            \"IdExp\":\"").append(idExp).append("\",\n")
                .append("            \"CodUsu\":\"").append(codUsu).append("\",\n")
                .append("            \"Maq\":\"").append(maq).append("\",\n")
                .append("            \"IdPerLog\":\"").append(IdPerLog).append("\",\n")
                .append("            \"TK\":\"").append(TK).append("\",\n        ");
        return stb.toString();
    }
}
