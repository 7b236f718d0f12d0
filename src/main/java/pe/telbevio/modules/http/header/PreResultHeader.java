/*
 * Holds one result entry written by Gson as IdForPre, IdFicSinRes, Res and Det; toString renders
 * the same keys.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public class PreResultHeader {
    @SerializedName("IdForPre")
    String idForPre;
    @SerializedName("IdFicSinRes")
    String idFicSinRes;
    @SerializedName("Res")
    boolean res;
    @SerializedName("Det")
    String det;

    /**
     * Here det comes before res, the reverse of AdmPreResultHeader's constructor, so arguments
     * must not be copied between the two.
     */
    public PreResultHeader(String idForPre, String idFicSinRes, String det, boolean res) {
        this.idForPre = idForPre;
        this.idFicSinRes = idFicSinRes;
        this.res = res;
        this.det = det;
    }

    @Override
    public final String toString() {
        // Res is unquoted; the three strings are quoted without escaping.
        return "{" +
                "\"IdForPre\":\"" + idForPre +
                "\", \"IdFicSinRes\":\"" + idFicSinRes +
                "\", \"Res\":" + res +
                ", \"Det\":\"" + det +
                "\"}";
    }
}
