/*
 * Request header adding a "CL" value to the IdPerLog and TK pair handed to BaseHeader. Gson writes
 * each field under its annotated key, and toString prints the three values as an indented text
 * block.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public final class AssistanceAllPermissionHeader extends BaseHeader {

    @SerializedName("CL")
    private final String idCicLec;

    /**
     * idCicLec comes first here, before idPerLog and tk. All three are Strings, so swapped
     * arguments still compile.
     */
    public AssistanceAllPermissionHeader(String idCicLec, String idPerLog, String tk) {
        super(idPerLog, tk);
        this.idCicLec = idCicLec;
    }

    @Override
    public final String toString() {
        return new StringBuilder()
                .append("\n                            AssistanceTypeAllPermission{\n" +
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
