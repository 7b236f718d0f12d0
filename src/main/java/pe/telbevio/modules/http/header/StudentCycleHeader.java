/*
 * Request header adding IdCicLec and IdAlu to the IdPerLog and TK pair handed to BaseHeader, for
 * Gson to serialize under those keys. toString prints the four values as indented "key":"value"
 * lines.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public final class StudentCycleHeader extends BaseHeader {

    @SerializedName("IdCicLec")
    private String idCicLec;

    @SerializedName("IdAlu")
    private String idAlu;

    /**
     * The order is idCicLec, idAlu, then idPerLog and tk. All are Strings, so a swap compiles
     * unnoticed.
     */
    public StudentCycleHeader(String idCicLec, String idAlu, String idPerLog, String tk) {
        super(idPerLog, tk);
        this.idCicLec = idCicLec;
        this.idAlu = idAlu;
    }

    @Override
    public final String toString() {
        return "\n            "
                + "\"IdCicLec\":"
                + "\""
                + idCicLec
                + "\",\n            "
                + "\"IdAlu\":"
                + "\""
                + idAlu
                + "\",\n            "
                + "\"IdPerLog\":"
                + "\""
                + IdPerLog
                + "\",\n            "
                + "\"TK\":"
                + "\""
                + TK
                + "\",\n        ";
    }
}
