/*
 * Sends IdPer, IdPre and IdPreDet, all non-null, together with the idPerLog and tk handed to
 * BaseHeader.
 */
package pe.telbevio.modules.http.header

import com.google.gson.annotations.SerializedName

class LoanReferenceHeader(
    idPer: String,
    idPre: String,
    idPreDet: String,
    idPerLog: String?,
    tk: String?
) : BaseHeader(idPerLog, tk) {

    @SerializedName("IdPer")
    private var idPer: String

    @SerializedName("IdPre")
    private var idPre: String

    @SerializedName("IdPreDet")
    private var idPreDet: String

    /**
     * The properties have no initializers, so this block is where each one is set, once, from the
     * matching parameter.
     */
    init {
        this.idPer      = idPer
        this.idPre      = idPre
        this.idPreDet     = idPreDet
    }

    override fun toString(): String {
        return  """
            "IdPer":"$idPer",
            "IdPre":"$idPre",
            "IdPreDet":"$idPreDet",
            "IdPerLog":"$IdPerLog",
            "TK":"$TK",
        """.trimIndent()
    }
}
