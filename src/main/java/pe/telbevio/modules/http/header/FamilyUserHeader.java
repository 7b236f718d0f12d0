/*
 * Builds a body for a family-type user from IdCiclec and IdPer on top of BaseHeader's IdPerLog and
 * TK, fixing TipUsu and Maq to constants. It does not log.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public final class FamilyUserHeader extends BaseHeader {

    /**
     * The key is spelled "IdCiclec" with a lower-case l, unlike the "IdCicLec" of sibling headers;
     * JSON keys are case-sensitive, so it is sent exactly as written.
     */
    @SerializedName("IdCiclec")
    private String idCicLec;

    @SerializedName("IdPer")
    private String idPer;

    @SerializedName("TipUsu")
    private String tipUsu;

    @SerializedName("Maq")
    private String maq;


    public FamilyUserHeader(String idCicLec, String idPer, String idPerLog, String tk) {
        super(idPerLog, tk);
        this.idCicLec = idCicLec;
        this.idPer = idPer;
        // Every header built here is sent with TipUsu "_FAMILIA"; no argument can change it.
        this.tipUsu = "_FAMILIA";
        // Maq is the empty string, not null, so Gson writes "Maq":"" rather than omitting it.
        this.maq = "";
    }

    @Override
    public final String toString() {
        // Prints TK as is, since this class has no masked logging step.
        return "{\n" +
                "                  \"IdCiclec\":\"" + idCicLec + "\",\n" +
                "                  \"IdPer\":\"" + idPer + "\",\n" +
                "                  \"TipUsu\":\"" + tipUsu + "\",\n" +
                "                  \"Maq\":\"" + maq + "\",\n" +
                "                  \"IdPerLog\":\"" + IdPerLog + "\",\n" +
                "                  \"TK\":\"" + TK + "\"\n" +
                "                 }\n" +
                "            ";
    }

}
