/*
 * Adds IdExpPsiCat, CodUsu and Maq to BaseHeader's IdPerLog and TK; unlike most sibling headers it
 * neither logs nor overrides toString.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public final class ExpCatHeader extends BaseHeader {

    /**
     * The Java name idExpCat differs from the serialized key IdExpPsiCat.
     */
    @SerializedName("IdExpPsiCat")
    private String idExpCat;

    @SerializedName("CodUsu")
    private String codUsu;

    @SerializedName("Maq")
    private String maq;


    public ExpCatHeader(String idExpCat, String codUsu, String maq, String idPerLog, String tk) {
        super(idPerLog, tk);
        this.idExpCat = idExpCat;
        this.codUsu = codUsu;
        this.maq = maq;
    }
}
