/*
 * Request header adding Cod and Val to the IdPerLog and TK pair passed to BaseHeader; Gson writes
 * field date under "Val". toString prints all four values on one line as quoted pairs.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public class FamilyIncidenceHeader extends BaseHeader {
    @SerializedName("Cod")
    String cod;
    @SerializedName("Val")
    String date;

    /**
     * date is kept as a plain String, with no parsing or format check.
     */
    public FamilyIncidenceHeader(String idPerLog, String tk, String cod, String date) {
        super(idPerLog, tk);
        this.cod = cod;
        this.date = date;
    }

    @Override
    public final String toString() {
        return new StringBuilder()
                .append("IncidenceFamilyHeader {")
                .append("\"Cod\":").append("\"" + this.cod + "\", ")
                .append("\"Val\":").append("\"" + this.date + "\", ")
                .append("\"IdPerLog\":").append("\""+IdPerLog+"\", ")
                .append("\"TK\":").append("\""+TK+"\"")
                .append("}")
                .toString();
    }
}
