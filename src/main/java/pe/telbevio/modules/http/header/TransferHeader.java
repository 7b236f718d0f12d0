/*
 * Request header adding one IdTra value to the IdPerLog and TK pair passed to BaseHeader. Gson
 * writes it under "IdTra", and toString prints the three values as indented lines.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public final class TransferHeader extends BaseHeader {

    @SerializedName("IdTra")
    private String idTra;

    /**
     * idTra comes before idPerLog and tk.
     */
    public TransferHeader(String idTra, String idPerLog, String tk) {
        super(idPerLog, tk);
        this.idTra = idTra;
    }

    @Override
    public final String toString() {
        return "\n            "
                + "\"IdTra\":"
                + "\""
                + idTra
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
