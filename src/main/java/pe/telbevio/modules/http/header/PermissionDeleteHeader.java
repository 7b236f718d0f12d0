/*
 * Request header adding IdAsi, IdCicLec and NomArc to the IdPerLog and TK pair handed to
 * BaseHeader; all of these fields are final and set once in the constructor. Gson serializes them
 * under the annotated keys, and toString prints them as an indented, labelled block.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public final class PermissionDeleteHeader extends BaseHeader {

    /**
     * The field is named idAsiPer but its key is "IdAsi"; the annotation, not the field name,
     * decides what Gson writes.
     */
    @SerializedName("IdAsi")
    private final String idAsiPer;

    @SerializedName("IdCicLec")
    private final String idCicLec;

    @SerializedName("NomArc")
    private final String nomArc;

    /**
     * The identifying values come first and idPerLog and tk come last, the reverse of the headers
     * that take idPerLog first.
     */
    public PermissionDeleteHeader(String idAsiPer, String idCicLec, String nomArc, String idPerLog, String tk) {
        super(idPerLog, tk);
        this.idAsiPer = idAsiPer;
        this.idCicLec = idCicLec;
        this.nomArc = nomArc;
    }

    @Override
    public final String toString() {
        return new StringBuilder()
                .append("\n                   PermissionDeleteHeader{\n" +
                        "                       \"IdAsi\" : ")
                .append("\"").append(idAsiPer).append("\",\n")
                .append("                       \"IdCicLec\": ")
                .append("\"").append(idCicLec).append("\",\n")
                .append("                       \"NomArc\":")
                .append("\"").append(nomArc).append("\",\n")
                .append("                       \"IdPerLog\" : ")
                .append("\"").append(IdPerLog).append("\",\n")
                .append("                        \"TK\" : ")
                .append("\"").append(TK).append("\"\n")
                .append("                      }\n                     ")
                .toString();
    }
}
