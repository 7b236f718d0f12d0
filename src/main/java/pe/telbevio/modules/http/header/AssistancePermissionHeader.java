/*
 * Request header pairing a "CL" value with the IdPerLog and TK values passed to BaseHeader. Gson
 * serializes it under the annotated keys, and toString gives an indented, labelled text form.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public final class AssistancePermissionHeader extends BaseHeader {

    @SerializedName("CL")
    private final String idCicLec;

    /**
     * The argument order is idCicLec, idPerLog, tk, as in AssistanceAllPermissionHeader but unlike
     * the headers that take idPerLog first.
     */
    public AssistancePermissionHeader(String idCicLec, String idPerLog, String tk) {
        super(idPerLog, tk);
        this.idCicLec = idCicLec;
    }

    @Override
    public final String toString() {
        return new StringBuilder()
                .append("\n                            AssistanceTypePermission{\n" +
                        "                                   \"CL\" : ")
                .append("\"").append(idCicLec).append("\",\n")
                .append("                                   \"IdPerLog\" : ")
                .append("\"").append(IdPerLog).append("\",\n")
                .append("                                   \"TK\" : ")
                .append("\"").append(TK).append("\"\n")
                .append("                            }\n                     ")
                .toString();
    }
}
