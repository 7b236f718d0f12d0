/*
 * Request header adding Cod and Val to BaseHeader's IdPerLog and TK; Gson writes the value in
 * field date under the key "Val". toString prints the four values as one-line quoted pairs.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public class FamilyControlRecordHeader extends BaseHeader {
    @SerializedName("Cod")
    String cod;
    @SerializedName("Val")
    String date;

    /**
     * cod and date are stored as given, with no format check on date.
     */
    public FamilyControlRecordHeader(String idPerLog, String tk, String cod, String date) {
        super(idPerLog, tk);
        this.cod = cod;
        this.date = date;
    }

    @Override
    public final String toString() {
        return new StringBuilder()
                .append("ControlRecFamilyHeader {")
                .append("\"Cod\":").append("\"" + this.cod + "\", ")
                .append("\"Val\":").append("\"" + this.date + "\", ")
                .append("\"IdPerLog\":").append("\""+IdPerLog+"\", ")
                .append("\"TK\":").append("\""+TK+"\"")
                .append("}")
                .toString();
    }
}
