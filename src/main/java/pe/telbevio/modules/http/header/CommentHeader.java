/*
 * Request header with five final string values of its own plus the IdPerLog and TK passed to
 * BaseHeader. Gson serializes each field under its SerializedName key. toString gives a labeled,
 * multi-line text of all seven values.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public final class CommentHeader extends BaseHeader {

    @SerializedName("IdCicLec")
    private final String idCicLec;

    @SerializedName("IdAluCicLec")
    private final String idAluCicLec;

    @SerializedName("Per")
    private final String per;

    @SerializedName("TipPerUsu")
    private final String tipPerUsu;

    @SerializedName("IdPer")
    private final String idPer;

    /**
     * The five own values come first and IdPerLog and TK last; because the fields are final, each
     * must be assigned here exactly once.
     */
    public CommentHeader(String idCicLec, String idAluCicLec, String per,
                         String tipPerUsu, String idPer, String IdPerLog, String TK) {

        // The superclass receives the login id and token before any of the final fields are
        // assigned.
        super(IdPerLog, TK);

        this.idCicLec = idCicLec;
        this.idAluCicLec = idAluCicLec;
        this.per = per;
        this.tipPerUsu = tipPerUsu;
        this.idPer = idPer;
    }

    @Override
    public final String toString() {
        // Every value is wrapped in quotes and the TK line has no trailing comma before the
        // closing brace; a null value prints as null.
        return new StringBuilder("\n                    ")
                .append("CommentHeader {\n                       ")
                .append("\"IdCicLec\" : \"").append(idCicLec).append("\",\n                       ")
                .append("\"IdAluCicLec\" : \"").append(idAluCicLec).append("\",\n                       ")
                .append("\"Per\" : \"").append(per).append("\",\n                       ")
                .append("\"TipPerUsu\" : \"").append(tipPerUsu).append("\",\n                       ")
                .append("\"IdPer\" : \"").append(idPer).append("\",\n                       ")
                .append("\"IdPerLog\" : \"").append(IdPerLog).append("\",\n                       ")
                .append("\"TK\" : \"").append(TK).append("\"\n                     }\n                    ")
                .toString();
    }

}
