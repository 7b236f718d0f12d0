/*
 * Request header with IdCicLec, IdGra, IdSec, an int Per and a TipCom value, plus the IdPerLog and
 * TK held in BaseHeader. Callers cannot choose TipCom, because the constructor always sets it to
 * the same constant. Gson sends all the fields under their annotated keys.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public final class CommentTutHeader extends  BaseHeader {

    @SerializedName("IdCicLec")
    private final String idCicLec;

    @SerializedName("IdGra")
    private final String idGra;

    @SerializedName("IdSec")
    private final String idSec;

    @SerializedName("Per")
    private final int per;

    /**
     * TipCom is not a constructor parameter, so every instance carries the same value.
     */
    @SerializedName("TipCom")
    private final String tipCom;
    /**
     * The int per is the last argument, after IdPerLog and TK, whereas CommentProHeader takes per
     * second.
     */
    public CommentTutHeader(String idCicLec, String idGra, String idSec, String IdPerLog, String TK, int per) {

        super(IdPerLog, TK);

        this.idCicLec = idCicLec;
        this.idGra = idGra;
        this.idSec = idSec;
        this.per = per;
        this.tipCom = "_TUTOR";
    }

    @Override
    public final String toString() {
        // The output includes TipCom, so the log shows the constant that goes with each request.
        return new StringBuilder("\n                    ")
                .append("CommentTutHeader {\n                       ")
                .append("\"IdCicLec\" : \"").append(idCicLec).append("\",\n                       ")
                .append("\"IdGra\" : \"").append(idGra).append("\",\n                       ")
                .append("\"IdSec\" : \"").append(idSec).append("\",\n                       ")
                .append("\"Per\" : \"").append(per).append("\",\n                       ")
                .append("\"TipCom\" : \"").append(tipCom).append("\",\n                       ")
                .append("\"IdPerLog\" : \"").append(IdPerLog).append("\",\n                       ")
                .append("\"TK\" : \"").append(TK).append("\"\n                     }\n                    ")
                .toString();
    }
}
