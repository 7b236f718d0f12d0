/*
 * Request header that carries IdExp, TipEnt, CodUsu and Maq alongside BaseHeader's IdPerLog and
 * TK. The fields are set only by the constructor, and Gson writes them under their annotated keys.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public final class ExpHeader extends BaseHeader{
    @SerializedName("IdExp")
    private String idExp;

    @SerializedName("TipEnt")
    private String tipEnt;

    @SerializedName("CodUsu")
    private String codUsu;

    @SerializedName("Maq")
    private String maq;


    /**
     * The four own values lead and IdPerLog and TK come last, the same order CicLecAluHeader uses.
     */
    public ExpHeader(String idExp, String tipEnt, String codUsu,
                     String maq, String IdPerLog, String TK ) {
        super(IdPerLog,TK);
        this.idExp = idExp;
        this.tipEnt = tipEnt;
        this.codUsu = codUsu;
        this.maq = maq;
    }

    @Override
    public final String toString() {
         // Builds a brace-wrapped, JSON-like block with one key per line and no comma after TK,
         // and a null value prints as null.
         return new StringBuilder("{\n            ")
                .append("\"IdExp\":\"").append(idExp).append("\",\n            ")
                .append("\"TipEnt\":\"").append(tipEnt).append("\",\n            ")
                 .append("\"CodUsu\":\"").append(codUsu).append("\",\n            ")
                 .append("\"Maq\":\"").append(maq).append("\",\n            ")
                 .append("\"IdPerLog\":\"").append(IdPerLog).append("\",\n            ")
                 .append("\"TK\":\"").append(TK).append("\"\n            }\n        ")
                .toString();
    }
}
