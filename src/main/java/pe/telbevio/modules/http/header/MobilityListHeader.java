/*
 * Request header whose only added field, IdMob, is set by the constructor, so callers supply just
 * IdPerLog and TK for BaseHeader.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public class MobilityListHeader extends BaseHeader {
    @SerializedName("IdMob")
    String idMob;

    public MobilityListHeader(String idPerLog, String tk) {
        super(idPerLog, tk);
        // Every instance carries this same literal, so changing it here changes all requests built
        // from this class.
        idMob = "fL0VAJ1Zb4M000";
    }

    @Override
    public final String toString() {
        return new StringBuilder()
                .append("ListMobility {")
                .append("\"IdMob\":").append("\""+idMob+"\", ")
                .append("\"IdPerLog\":").append("\""+IdPerLog+"\", ")
                .append("\"TK\":").append("\""+TK+"\"")
                .append("}")
                .toString();
    }
}
