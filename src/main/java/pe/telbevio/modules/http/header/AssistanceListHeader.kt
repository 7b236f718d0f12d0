/*
 * Request body whose Mant key is fixed to _ASISTENCIA_SECCION for every instance; IdCicLec, IdSec
 * and Fec come from the constructor and the credentials from BaseHeader.
 */
package pe.telbevio.modules.http.header

import com.google.gson.annotations.SerializedName

class AssistanceListHeader(idCicLec: String, idSec: String, fec: String?, idPerLog: String, tk: String): BaseHeader(idPerLog, tk) {

    @SerializedName("IdCicLec")
    private val idCicLec: String
    @SerializedName("IdSec")
    private val idSec: String
    /**
     * fec may be null; with Gson's default settings a null field is left out of the body rather
     * than sent as null.
     */
    @SerializedName("Fec")
    private val fec: String?
    @SerializedName("Mant")
    private val mant="_ASISTENCIA_SECCION"

    init {
        this.idCicLec = idCicLec
        this.idSec = idSec;
        this.fec = fec;
    }

    /**
     * The log text labels itself AssistanceManualList and lists Mant even though it never changes.
     */
    override fun toString(): String {
        return """
                            AssistanceManualList{
                                   "IdSec" : "$idSec",
                                   "IdCicLec" : "$idCicLec",
                                   "Fec" : "$fec",
                                   "Mant" : "$mant",
                                   "IdPerLog" : "$IdPerLog",
                                   "TK" : "$TK"
                            }
                     """
    }
}
