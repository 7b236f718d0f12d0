/*
 * Pairs two values under the Gson keys IP and GP and, unlike most headers here, does not extend
 * BaseHeader.
 */
package pe.telbevio.modules.http.header

import com.google.gson.annotations.SerializedName

class IpGpHeader (
    idPre: String,
    gp: String?
) {
    @SerializedName("IP")
    private var idPre: String

    @SerializedName("GP")
    private var gp: String? = null

    init {
        this.idPre    = idPre
        this.gp       = gp
    }

    override fun toString(): String {
        return """
            "IP":"$idPre",
            "GP":"$gp"
        """.trimIndent()
    }
}
