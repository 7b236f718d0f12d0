/*
 * Request header adding CodUsu, IdCicLec, TipPer and IdAluCicLec to the IdPerLog and TK pair
 * passed to BaseHeader. Gson serializes the fields under these annotated keys, and toString prints
 * all six on one line as quoted pairs.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public class ContactsMAHeader extends BaseHeader {
    @SerializedName("CodUsu")
    String codUsu;

    @SerializedName("IdCicLec")
    String idCicLec;

    @SerializedName("TipPer")
    String tipPer;

    @SerializedName("IdAluCicLec")
    String idAluCicLec;

    /**
     * Six String parameters in a fixed order, with idPerLog and tk first. None is checked, so a
     * null is kept and toString prints it as the text null.
     */
    public ContactsMAHeader(String idPerLog, String tk, String codUsu, String idCicLec, String tipPer, String idAluCicLec) {
        super(idPerLog, tk);
        this.codUsu = codUsu;
        this.idCicLec = idCicLec;
        this.tipPer = tipPer;
        this.idAluCicLec = idAluCicLec;
    }

    @Override
    public final String toString() {
        return new StringBuilder()
                .append("ContactsMAHeader{")
                .append("\"IdAluCicLec\":").append("\""+this.idAluCicLec+"\", ")
                .append("\"CodUsu\":").append("\""+this.codUsu+"\", ")
                .append("\"IdCicLec\":").append("\""+this.idCicLec+"\", ")
                .append("\"TipPer\":").append("\""+this.tipPer+"\", ")
                .append("\"IdPerLog\":").append("\""+IdPerLog+"\", ")
                .append("\"TK\":").append("\""+TK+"\"")
                .append("}")
                .toString();
    }
}
