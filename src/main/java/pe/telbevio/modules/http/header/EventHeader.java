/*
 * Immutable header that adds IdPer and IdCicLec to BaseHeader's IdPerLog and TK, and logs itself
 * on construction with the token masked.
 */
package pe.telbevio.modules.http.header;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public final class EventHeader extends BaseHeader {

    @SerializedName("IdPer")
    private final String idPer;

    @SerializedName("IdCicLec")
    private final String idCicLec;


    /**
     * idPerLog and tk are the last two arguments but are handed to BaseHeader before the own
     * fields are set.
     */
    public EventHeader(String idPer, String idCicLec, String idPerLog, String tk) {
        super(idPerLog, tk);
        this.idPer = idPer;
        this.idCicLec = idCicLec;
        // Logs after both fields are set; if TK is non-empty every occurrence of it in the text,
        // even inside another value, becomes ***.
        Log.d("HEADER", TK == null || TK.isEmpty() ? toString() : toString().replace(TK, "***"));
    }

    @Override
    public final String toString() {
        // Multi-line layout for logs only; the serialized body comes from the annotated fields.
        return "\n" +
                "                            Event{\n" +
                "                                   \"IdPer\" : \"" + idPer + "\",\n" +
                "                                   \"IdCicLec\" : \"" + idCicLec + "\",\n" +
                "                                   \"IdPerLog\" : \"" + IdPerLog + "\",\n" +
                "                                   \"TK\" : \"" + TK + "\"\n" +
                "                            }\n" +
                "                     ";
    }


}
