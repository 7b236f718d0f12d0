/*
 * Request header that gathers eight final values, among them an int Per and a boolean EsTal, plus
 * the IdPerLog and TK handed to BaseHeader. Gson writes the int and the boolean as a JSON number
 * and a JSON boolean, while toString wraps every value in quotes.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public final class CommentProHeader extends  BaseHeader {

    @SerializedName("IdCicLec")
    private final String idCicLec;

    @SerializedName("IdGra")
    private final String idGra;

    @SerializedName("IdSec")
    private final String idSec;

    /**
     * Because Per is an int, Gson emits it unquoted, for example 2 rather than "2".
     */
    @SerializedName("Per")
    private final int per;

    @SerializedName("IdPro")
    private final String idPro;

    @SerializedName("IdCurAsi")
    private final String idCurAsi;

    /**
     * The Java name isTal differs from the JSON key EsTal, and only the annotation decides what
     * Gson writes.
     */
    @SerializedName("EsTal")
    private final boolean isTal;

    @SerializedName("IdPer")
    private final String idPer;

    /**
     * Parameter order is not field order: per comes second and isTal comes before idCurAsi, so
     * positional callers must follow this signature. Swapping two adjacent string arguments still
     * compiles.
     */
    public CommentProHeader(String idCicLec, int per, String idGra,
                            String idSec, String idPro, boolean isTal,
                            String idCurAsi, String idPer,
                            String IdPerLog, String TK ) {

        super(IdPerLog,TK);

        this.idCicLec = idCicLec;
        this.idGra = idGra;
        this.idSec = idSec;
        this.per = per;
        this.idPro = idPro;
        this.idCurAsi = idCurAsi;
        this.isTal = isTal;
        this.idPer = idPer;

    }

    @Override
    public final String toString() {
        // append(int) and append(boolean) turn per 3 and isTal true into "3" and "true", each
        // inside quotes.
        return new StringBuilder("\n                    ")
                .append("CommentProHeader {\n                       ")
                .append("\"IdCicLec\" : \"").append(idCicLec).append("\",\n                       ")
                .append("\"IdGra\" : \"").append(idGra).append("\",\n                       ")
                .append("\"IdSec\" : \"").append(idSec).append("\",\n                       ")
                .append("\"Per\" : \"").append(per).append("\",\n                       ")
                .append("\"IdPro\" : \"").append(idPro).append("\",\n                       ")
                .append("\"IdCurAsi\" : \"").append(idCurAsi).append("\",\n                       ")
                .append("\"EsTal\" : \"").append(isTal).append("\",\n                       ")
                .append("\"IdPer\" : \"").append(idPer).append("\",\n                       ")
                .append("\"IdPerLog\" : \"").append(IdPerLog).append("\",\n                       ")
                .append("\"TK\" : \"").append(TK).append("\"\n                     }\n                    ")
                .toString();
    }
}
