/*
 * Carries IdAluCicLec, IdCicLec and Rol for Gson on top of the idPerLog and tk given to
 * BaseHeader, and logs itself once its fields are set.
 */
package pe.telbevio.modules.http.header

import android.util.Log
import com.google.gson.annotations.SerializedName

class DownloadHeader(
    idAluCicLec: String,
    idCicLec: String?,
    rol : String?,
    idPerLog: String?,
    tk : String?
) : BaseHeader(idPerLog, tk){

    @SerializedName("IdAluCicLec")
    private val idAluCicLec : String

    @SerializedName("IdCicLec")
    private val idCicLec : String?

    @SerializedName("Rol")
    private val rol : String?

    init {
        this.idAluCicLec = idAluCicLec
        this.idCicLec    = idCicLec
        this.rol         = rol

        // Logged after the three assignments so the text carries their values.
        Log.d("HEADER", toString())
    }

    override fun toString(): String {
        // TK shows as the word null when absent and as *** otherwise, so the log tells only
        // whether a token was given.
        return  """
                            DownloadUtils{
                                   "IdAluCicLec" : "$idAluCicLec",
                                   "IdCicLec" : "$idCicLec",
                                   "Rol" : "$rol",
                                   "IdPerLog" : "$IdPerLog",
                                   "TK" : "${if (TK == null) "null" else "***"}"
                            }
                     """.trimIndent()
    }
}
