/*
 * Immutable header that adds IdPer, IdCicLec and IdEve to BaseHeader's IdPerLog and TK; the
 * constructor logs the result with the token masked.
 */
package pe.telbevio.modules.http.header;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public final class ChildHeader extends BaseHeader {

    /**
     * The final fields are fixed at construction; Gson still reads them when serializing.
     */
    @SerializedName("IdPer")
    private final String idPer;

    @SerializedName("IdCicLec")
    private final String idCicLec;

    @SerializedName("IdEve")
    private final String idEve;



    /**
     * Unlike several sibling headers, idPerLog and tk come last here, yet they still go to
     * BaseHeader first, before the logged fields are set.
     */
    public ChildHeader(String idPer, String idCicLec, String idEve, String idPerLog, String tk) {
        super(idPerLog, tk);
        this.idPer = idPer;
        this.idCicLec = idCicLec;
        this.idEve = idEve;
        // Log output uses the multi-line toString below, with every occurrence of a non-empty TK
        // replaced by ***.
        Log.d("HEADER", TK == null || TK.isEmpty() ? toString() : toString().replace(TK, "***"));
    }

    @Override
    public final String toString() {
        // The indentation and line breaks serve only log readability; Gson's request body does not
        // use this text.
        return "\n" +
                "                            Children{\n" +
                "                                   \"IdPer\" : \"" + idPer + "\",\n" +
                "                                   \"IdCicLec\" : \"" + idCicLec + "\",\n" +
                "                                    \"IdEve\" : \"" + idEve + "\",\n" +
                "                                   \"IdPerLog\" : \"" + IdPerLog + "\",\n" +
                "                                   \"TK\" : \"" + TK + "\"\n" +
                "                            }\n" +
                "                     ";
    }

}
