/*
 * Request body naming a single material by IdMat, plus the inherited IdPerLog and TK. toString
 * prints the three values as indented "key":"value" lines without braces, in the same layout as
 * ExportHeader and GradeHeader2.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public final class MaterialHeader extends BaseHeader {

    @SerializedName("IdMat")
    private String idMat;

    public MaterialHeader(String idMat, String intIdPerLog, String strTK) {
        super(intIdPerLog, strTK);
        this.idMat = idMat;
    }

    @Override
    public final String toString() {
        StringBuilder stb = new StringBuilder();
        stb.append("\n            \"IdMat\":\"").append(idMat).append("\",\n")
                .append("            \"IdPerLog\":\"").append(IdPerLog).append("\",\n")
                .append("            \"TK\":\"").append(TK).append("\",\n        ");
        return stb.toString();
    }
}
