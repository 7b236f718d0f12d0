/*
 * Carries the nine values of a rating request together with BaseHeader's IdPerLog and TK; the
 * constructor only stores them and does not log. Several Java names differ from their JSON keys,
 * so the keys, not the names, decide what the server receives.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public final class RatingHeader extends BaseHeader {

    @SerializedName("IdCicLec")
    private String idCicLec;

    @SerializedName("IdPer")
    private String idPer;

    @SerializedName("IdRatMat")
    private String idRatMat;

    /**
     * The key is spelled "IdAluCiclec" with a lower-case l, and Gson sends it exactly so.
     */
    @SerializedName("IdAluCiclec")
    private String idAluCicLec;

    /**
     * Stored as codGra but serialized under IdGraEnc.
     */
    @SerializedName("IdGraEnc")
    private String codGra;

    /**
     * A String, not a boolean, so Gson writes it quoted, e.g. "EsRati":"1" or "EsRati":"true",
     * whatever text the caller passes.
     */
    @SerializedName("EsRati")
    private String isRat;

    @SerializedName("TipCla")
    private String tipCla;

    @SerializedName("CodUsu")
    private String codUsu;

    @SerializedName("Maq")
    private String maq;


    /**
     * Eleven arguments in a fixed order: the nine own values follow field order, and idPerLog and
     * tk come last; swapping two same-typed strings compiles but sends wrong values.
     */
    public RatingHeader(String idCicLec, String idPer, String idRatMat, String idAluCicLec, String codGra, String isRat, String tipCla, String codUsu, String maq, String idPerLog, String tk) {
        super(idPerLog, tk);
        this.idCicLec = idCicLec;
        this.idPer = idPer;
        this.idRatMat = idRatMat;
        this.idAluCicLec = idAluCicLec;
        this.codGra = codGra;
        this.isRat = isRat;
        this.tipCla = tipCla;
        this.codUsu = codUsu;
        this.maq = maq;
    }


    @Override
    public final String toString() {
        // Each key is printed with its serialized name, so a value can be traced from the log to
        // the body; TK is printed as is.
        return  "{\n" +
                "                 \"IdCicLec\":\"" + idCicLec + "\",\n" +
                "                 \"IdPer\":\"" + idPer + "\",\n" +
                "                 \"IdRatMat\":\"" + idRatMat + "\",\n" +
                "                 \"IdAluCiclec\":\"" + idAluCicLec + "\",\n" +
                "                  \"IdGraEnc\":\"" + codGra + "\",\n" +
                "                 \"EsRati\":\"" + isRat + "\",\n" +
                "                  \"TipCla\":\"" + tipCla + "\",\n" +
                "                 \"CodUsu\":\"" + codUsu + "\",\n" +
                "                  \"Maq\":\"" + maq + "\",\n" +
                "                  \"IdPerLog\":\"" + IdPerLog + "\",\n" +
                "                  \"TK\":\"" + TK + "\",\n" +
                "                 }\n" +
                "                \n" +
                "            ";
    }

}
