/*
 * Sends IdPer with an optional IdCiclec and FecPres alongside BaseHeader's idPerLog and tk.
 */
package pe.telbevio.modules.http.header

import com.google.gson.annotations.SerializedName

class PresentationHeader (idPer: String, idCicLec: String?, fecPress: String?, idPerLog: String?, tk: String?
) : BaseHeader(idPerLog, tk) {

    @SerializedName("IdPer")
    private var idPer: String

    /**
     * The key is IdCiclec with a lower-case l, and toString repeats that spelling so the log and
     * the body agree.
     */
    @SerializedName("IdCiclec")
    private var idCicLec: String?

    @SerializedName("FecPres")
    private var fecPress: String?

    init {
        this.idPer      = idPer
        this.idCicLec   = idCicLec
        this.fecPress   = fecPress
    }

    override fun toString(): String {
        return  """
            "IdPer":"$idPer",
            "IdCiclec":"$idCicLec",
            "FecPres":"$fecPress",
            "IdPerLog":"$IdPerLog",
            "TK":"$TK",
        """.trimIndent()
    }
}
