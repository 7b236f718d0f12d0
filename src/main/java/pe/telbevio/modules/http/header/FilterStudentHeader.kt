/*
 * Search body that sends the filter text Fil for an IdCicLec and always asks for page 1 with 30
 * rows.
 */
package pe.telbevio.modules.http.header

import com.google.gson.annotations.SerializedName

class FilterStudentHeader(idCicLec: String?, fil: String, idPerLog: String?, tk: String?): BaseHeader(idPerLog, tk) {

    @SerializedName("IdCicLec")
    private val idCicLec: String?
    @SerializedName("Fil")
    private val fil: String
    /**
     * Despite its name, pageCount is the page number sent as NroPag. It is fixed at 1, so this
     * class only ever requests the first page.
     */
    @SerializedName("NroPag")
    private val pageCount = 1
    /**
     * NroFil is fixed at 30 for every request.
     */
    @SerializedName("NroFil")
    private val rowsPerPage = 30

    init {
        this.idCicLec = idCicLec
        this.fil = fil;
    }

    override fun toString(): String {
        return """
                            AssistanceManualFilterStudent{
                                   "Fil" : "$fil",
                                   "IdCicLec" : "$idCicLec",
                                   "NroPag" : "$pageCount",
                                   "NroFil" : "$rowsPerPage",
                                   "IdPerLog" : "$IdPerLog",
                                   "TK" : "$TK"
                            }
                     """
    }
}
