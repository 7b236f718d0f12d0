/*
 * Request header adding IdCicLec and a Bus value from the caller, plus a Pag fixed to "1", on top
 * of the IdPerLog and TK pair passed to BaseHeader. Gson writes the fields under these keys.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public final class SearchPageHeader2 extends BaseHeader {

    @SerializedName("IdCicLec")
    private String idCicLec;

    @SerializedName("Pag")
    private String pag;

    @SerializedName("Bus")
    private String bus;

    public SearchPageHeader2(String idCicLec, String bus, String idPerLog, String tk) {
        super(idPerLog, tk);
        this.idCicLec = idCicLec;
        // Pag is always the string "1", and this class has no setter for it, so every request
        // built here carries the same Pag value.
        this.pag = "1";
        this.bus = bus;
    }

    @Override
    public final String toString() {
        return "{\n            "
                + "\"IdCicLec\":"
                + "\""
                + idCicLec
                + "\",\n            "
                + "\"Pag\":"
                + "\""
                + pag
                + "\",\n            "
                + "\"Bus\":"
                + "\""
                + bus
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
