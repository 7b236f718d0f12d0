/*
 * Adds IdPre, IdPreDet, CodUsu and Maq to the BaseHeader values; only maq is non-null, so the
 * other three may reach Gson as null.
 */
package pe.telbevio.modules.http.header

import com.google.gson.annotations.SerializedName

class LoanDetailHeader(
    idPre: String?,
    idPreDet: String?,
    codUsu: String?,
    maq: String,
    idPerLog: String?,
    tk: String?
) : BaseHeader(idPerLog, tk) {

    @SerializedName("IdPre")
    private var idPre: String?

    @SerializedName("IdPreDet")
    private var idPreDet: String?

    @SerializedName("CodUsu")
    private var codUsu: String?

    @SerializedName("Maq")
    private var maq: String

    init {
        this.idPre      = idPre
        this.idPreDet   = idPreDet
        this.codUsu     = codUsu
        this.maq        = maq

    }

    override fun toString(): String {
        // Nullable fields print as null here, and every line, including the last, ends with a
        // comma.
        return  """
            "IdPre":"$idPre",
            "IdPreDet":"$idPreDet",
            "CodUsu":"$codUsu",
            "Maq":"$maq",
            "IdPerLog":"$IdPerLog",
            "TK":"$TK",
        """.trimIndent()
    }
}
