/*
 * Request body carrying IdCicLec and IdAluCicLec, with VisFam always true, plus the BaseHeader
 * credentials.
 */
package pe.telbevio.modules.http.header

import com.google.gson.annotations.SerializedName

class FamilyVisibilityHeader(idCicLec: String?, idAluCicLec: String, idPerLog: String?, tk: String?)
    : BaseHeader(idPerLog, tk) {

    @SerializedName("IdCicLec")
    private var idCicLec: String?
    @SerializedName("IdAluCicLec")
    private var idAluCicLec: String
    @SerializedName("VisFam")
    private var visFam = true


    init {
        this.idCicLec = idCicLec;
        this.idAluCicLec = idAluCicLec;
    }
}
