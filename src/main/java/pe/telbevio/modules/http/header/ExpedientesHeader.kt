/*
 * Sends CL and a list under RutasExpedientes for Gson, with both fields set straight from the
 * constructor parameters rather than in an init block.
 */
package pe.telbevio.modules.http.header

import com.google.gson.annotations.SerializedName

class ExpedientesHeader(
    idExpCat : ArrayList<String>,
    cl : String,
    idPerLog: String?,
    tk : String?
) : BaseHeader(idPerLog, tk){
    @SerializedName("CL")
    private var cl  : String = cl

    @SerializedName("RutasExpedientes")
    private var idExpCat : List<String> = idExpCat

    override fun toString(): String {
        // The list renders through its own toString: a list of a and b prints as [a, b], without
        // quotes.
        return     """
            " CL":"$cl",
             "RutasExpedientes":${idExpCat},
              "IdPerLog":"$IdPerLog",
             "TK":"***"
        """.trimIndent()
    }
}
