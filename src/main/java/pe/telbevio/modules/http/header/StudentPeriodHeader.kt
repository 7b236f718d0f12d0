/*
 * Body that sends idCicLec under the short key CL and an optional IdPer, along with the BaseHeader
 * credentials.
 */
package pe.telbevio.modules.http.header

import com.google.gson.annotations.SerializedName

class StudentPeriodHeader(idCicLec: String, idPer: String?, idPerLog: String?, tk: String?)
    : BaseHeader(idPerLog, tk) {

    @SerializedName("CL")
    private var idCicLec: String
    @SerializedName("IdPer")
    private var idPer: String?

    init {
        this.idCicLec = idCicLec
        this.idPer = idPer
    }
}
