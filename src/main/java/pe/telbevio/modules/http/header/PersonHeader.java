/*
 * Carries IdCicLec and IdPer together with BaseHeader's IdPerLog and TK; there is no logging step.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public final class PersonHeader extends BaseHeader {

    @SerializedName("IdCicLec")
    private String idCicLec;

    @SerializedName("IdPer")
    private String idPer;


    /**
     * The own ids come first and idPerLog and tk last, matching the other person-scoped headers in
     * this package.
     */
    public PersonHeader(String idCicLec, String idPer, String idPerLog, String tk) {
        super(idPerLog, tk);
        this.idCicLec = idCicLec;
        this.idPer = idPer;
    }

    @Override
    public final String toString() {
        // The multi-line text includes TK unmasked.
        return "{\n" +
                "                 \"IdCicLec\":\"" + idCicLec + "\",\n" +
                "                 \"IdPer\":\"" + idPer + "\",\n" +
                "                  \"IdPerLog\":\"" + IdPerLog + "\",\n" +
                "                  \"TK\":\"" + TK + "\"\n" +
                "                 }\n" +
                "                \n" +
                "            ";
    }

}
