/*
 * Holds one result entry that Gson writes under the keys IdForAdmPre, Res and Det, and toString
 * renders the same three keys as JSON-like text.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public class AdmPreResultHeader {
    @SerializedName("IdForAdmPre")
    String idForPre;
    @SerializedName("Res")
    boolean res;
    @SerializedName("Det")
    String det;

    public AdmPreResultHeader(String idForPre, boolean res, String det) {
        this.idForPre = idForPre;
        this.res = res;
        this.det = det;
    }

    @Override
    public final String toString() {
        // Res is written unquoted as true or false, while string values are placed between quotes
        // as they are, so a null det prints as "null".
        return "{" +
                "\"IdForAdmPre\":\"" + idForPre +
                "\", \"Res\":" + res +
                ", \"Det\":\"" + det +
                "\"}";
    }
}
