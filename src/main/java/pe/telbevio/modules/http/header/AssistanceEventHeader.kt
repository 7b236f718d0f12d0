/*
 * Carries the fields of an assistance-event query, and Gson writes each private field under its
 * @SerializedName key, while idPerLog and tk go to BaseHeader. toString builds readable JSON-like
 * text for logs and is not the wire format.
 */
package pe.telbevio.modules.http.header

import com.google.gson.annotations.SerializedName

class AssistanceEventHeader(tipAsi: String, idCicLec: String?, idAluCicLec: String, fecIni: String?
                        , fecFin: String?, tipUsu: String?, idPerLog: String?, tk: String?): BaseHeader(idPerLog, tk) {

    @SerializedName("TipAsi")
    private val tipAsi: String
    @SerializedName("IdCicLec")
    private val idCicLec: String?
    @SerializedName("IdAluCicLec")
    private val idAluCicLec: String
    @SerializedName("FecIni")
    private val fecIni: String?
    @SerializedName("FecFin")
    private val fecFin: String?
    @SerializedName("TipUsu")
    private val tipUsu: String?

    init {
        this.tipAsi= tipAsi
        this.idCicLec = idCicLec;
        this.idAluCicLec = idAluCicLec
        this.fecIni = fecIni;
        this.fecFin = fecFin;
        this.tipUsu= tipUsu;
    }

    /**
     * Interpolates each field as it stands, so a null value shows as the text null inside quotes;
     * IdPerLog and TK are read from BaseHeader. No trimIndent is applied, so the raw indentation
     * stays in the result.
     */
    override fun toString(): String {

        val r = """
                   AssistanceEventHeader{
                       "TipAsi" : "$tipAsi",
                       "IdCicLec": "$idCicLec",
                       "IdAluCicLec" : "$idAluCicLec",
                       "FecIni": "$fecIni",
                       "FecFin":"$fecFin",
                       "TipUsu":"$tipUsu",
                       "IdPerLog" : "$IdPerLog",
                        "TK" : "$TK"
                      }
                     """
        return r

    }
}
