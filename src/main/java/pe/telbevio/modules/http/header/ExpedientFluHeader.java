/*
 * Sends IdCicLec, IdExp and IdExpFlu through Gson on top of the inherited IdPerLog and TK.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public final class ExpedientFluHeader extends BaseHeader {

    @SerializedName("IdCicLec")
    private String idCicLec;
    @SerializedName("IdExp")
    private String idExp;
    @SerializedName("IdExpFlu")
    private String idExpFlu;

    /**
     * The three ids come first and IdPerLog and TK come last, the reverse of the super call; all
     * five are Strings, so a wrong order still compiles.
     */
    public ExpedientFluHeader(String idCicLec, String idExp, String idExpFlu, String IdPerLog, String TK) {
        super(IdPerLog, TK);
        this.idCicLec = idCicLec;
        this.idExp = idExp;
        this.idExpFlu = idExpFlu;
    }

    @Override
    public final String toString(){
        // All five fields are written as quoted strings inside braces, followed by a newline and
        // trailing spaces.
        return "{\n"+
                "            \"IdCicLec\":\""+this.idCicLec+"\",\n"+
                "            \"IdExp\":\""+this.idExp+"\",\n"+
                "            \"IdExpFlu\":\""+this.idExpFlu+"\",\n"+
                "            \"IdPerLog\":\""+this.IdPerLog+"\",\n"+
                "            \"TK\":\""+this.TK+"\"\n"+
                "            }\n        ";

    }
}
