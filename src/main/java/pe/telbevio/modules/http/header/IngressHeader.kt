/*
 * Adds NumIng to the idPerLog and tk given to BaseHeader for Gson, and toString lists all three as
 * key-value lines.
 */
package pe.telbevio.modules.http.header

import com.google.gson.annotations.SerializedName

class IngressHeader (numIng : String, idPerLog: String?, tk : String?) : BaseHeader(idPerLog, tk)  {

    @SerializedName("NumIng")
    private var numIng : String

    init {
        this.numIng      = numIng
    }

    override fun toString(): String {
        return  """
            "NumIng":"$numIng",
            "IdPerLog":"$IdPerLog",
            "TK":"$TK",
        """.trimIndent()
    }
}
