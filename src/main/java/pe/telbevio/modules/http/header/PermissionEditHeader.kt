/*
 * Pairs a required IdAsi with an optional IdCicLec on top of the BaseHeader values, and logs its
 * toString once both are set.
 */
package pe.telbevio.modules.http.header

import android.util.Log
import com.google.gson.annotations.SerializedName

class PermissionEditHeader(
    idAsi: String,
    idCicLec: String?,
    idPerLog: String?,
    tk : String?
) : BaseHeader(idPerLog, tk){

    @SerializedName("IdAsi")
    private val idAsi : String

    @SerializedName("IdCicLec")
    private val idCicLec : String?

    init {
        this.idAsi       = idAsi
        this.idCicLec    = idCicLec
        // Runs after both assignments; if moved above them, the log would show null for both
        // fields.
        Log.d("HEADER", toString() )
    }

    override fun toString(): String {
        // TK always prints as ***, even when it is null.
        return  """
                   PermissionEditHeader{
                       "IdAsi" : "$idAsi",
                       "IdCicLec": "$idCicLec",
                       "IdPerLog" : "$IdPerLog",
                        "TK" : "***"
                      }
                     """.trimIndent()
    }
}
