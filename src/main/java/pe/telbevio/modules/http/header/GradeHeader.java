/*
 * Request header adding IdCicLec, IdPro and two boolean flags to the IdPerLog and TK pair given to
 * BaseHeader. Gson writes the flags as JSON booleans and the other fields as strings under the
 * annotated keys. toString follows the same pattern, quoting the strings but not the flags.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public class GradeHeader extends BaseHeader {
    @SerializedName("IdCicLec")
    String idCicLec;

    @SerializedName("IdPro")
    String idProfessor;

    @SerializedName("IncSinSec")
    boolean includeSinSection;

    @SerializedName("IncProApo")
    boolean includeProfApo;

    public GradeHeader(String idPerLog, String tk, String idCicLec, String idProfessor,
                        boolean includeSinSection, boolean includeProfApo) {
        super(idPerLog, tk);
        this.idCicLec = idCicLec;
        this.idProfessor = idProfessor;
        this.includeSinSection = includeSinSection;
        this.includeProfApo = includeProfApo;
    }

    @Override
    public final String toString() {
        // The flags are appended bare. For example, includeSinSection true and includeProfApo
        // false give "IncSinSec":true, "IncProApo":false, while the string values keep their
        // quotes.
        return new StringBuilder()
                .append("GradeHeader{")
                .append("\"IdCicLec\":\"").append(this.idCicLec).append("\", ")
                .append("\"IdPro\":\"").append(this.idProfessor).append("\", ")
                .append("\"IncSinSec\":").append(this.includeSinSection).append(", ")
                .append("\"IncProApo\":").append(this.includeProfApo).append(", ")
                .append("\"IdPerLog\":\"").append(this.IdPerLog).append("\", ")
                .append("\"TK\":\"").append(this.TK).append("\"")
                .append("}")
                .toString();
    }
}
