/*
 * Request header carrying IdPer, the C and CA values (fields pasNew and pasOld) and MaqCre, plus
 * the IdPerLog and TK pair passed to BaseHeader. Gson serializes the fields under those keys, and
 * toString prints each as an indented "key":"value" line.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public final class PasswordChangeHeader extends BaseHeader {

    @SerializedName("IdPer")
    private String idPer;

    @SerializedName("C")
    private String pasNew;

    @SerializedName("CA")
    private String pasOld;

    @SerializedName("MaqCre")
    private String maqCre;

    /**
     * Six String parameters in the order idPer, pasNew, pasOld, maqCre, idPerLog, tk. Swapping
     * pasNew and pasOld still compiles and sends each value under the other's key.
     */
    public PasswordChangeHeader(String idPer, String pasNew, String pasOld,
                                String maqCre, String idPerLog, String tk) {
        super(idPerLog, tk);
        this.idPer = idPer;
        this.pasNew = pasNew;
        this.pasOld = pasOld;
        this.maqCre = maqCre;
    }

    @Override
    public final String toString() {
        return "\n            "
                + "\"IdPer\":"
                + "\""
                + idPer
                + "\",\n            "
                + "\"C\":"
                + "\""
                + pasNew
                + "\",\n            "
                + "\"CA\":"
                + "\""
                + pasOld
                + "\",\n            "
                + "\"MaqCre\":"
                + "\""
                + maqCre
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
