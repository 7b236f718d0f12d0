/*
 * Sends an IdCicLec value and a Gra value with the inherited IdPerLog and TK, each under its
 * SerializedName key. toString lists them as indented quoted lines with trailing commas and no
 * enclosing braces, ending with a newline and eight spaces.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public final class GradeHeader2 extends BaseHeader {

    @SerializedName("IdCicLec")
    private String idCicLec;
    @SerializedName("Gra")
    private String gra;

    public GradeHeader2(String idCicLec, String gra, String intIdPerLog, String strTK) {
        super(intIdPerLog, strTK);
        this.idCicLec = idCicLec;
        this.gra = gra;
    }

    @Override
    public final String toString() {
        StringBuilder stb = new StringBuilder();
        stb.append("\n            \"IdCicLec\":\"").append(idCicLec).append("\",\n")
                .append("            \"Gra\":\"").append(gra).append("\",\n")
                .append("            \"IdPerLog\":\"").append(IdPerLog).append("\",\n")
                .append("            \"TK\":\"").append(TK).append("\",\n        ");
        return stb.toString();
    }
}
