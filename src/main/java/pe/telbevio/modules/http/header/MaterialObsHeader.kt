/*
 * Adds IdMat with an optional Obs, CodUsu and Maq to the idPerLog and tk given to BaseHeader; only
 * idMat must be non-null.
 */
package pe.telbevio.modules.http.header

import com.google.gson.annotations.SerializedName

class MaterialObsHeader(
    idMat: String,
    obs: String?,
    codUsu: String?,
    maq: String?,
    idPerLog: String?,
    tk: String?
) : BaseHeader(idPerLog, tk) {

    @SerializedName("IdMat")
    private var idMat: String

    @SerializedName("Obs")
    private var obs: String?

    @SerializedName("CodUsu")
    private var codUsu: String?

    @SerializedName("Maq")
    private var maq: String?

    init {
        this.idMat    = idMat
        this.obs      = obs
        this.codUsu   = codUsu
        this.maq      = maq
    }

    override fun toString(): String {
        // Uses the same keys Gson writes, and nullable fields render as the word null.
        return  """
             "IdMat":"$idMat"
             "Obs":"$obs"
             "CodUsu":"$codUsu",
             "Maq":"$maq",
             "IdPerLog":"$IdPerLog",
             "TK":"$TK"
        """.trimIndent()
    }
}
