/*
 * Paged search body that sends page Pag for an IdCicLec and an IdAluCicLec, with Bus fixed to
 * empty and MosTod fixed to false.
 */
package pe.telbevio.modules.http.header

import com.google.gson.annotations.SerializedName

class PagedSearchHeader(pag: Int, idCicLec: String, idAluCicLec: String, idPerLog: String?, tk: String?)
    : BaseHeader(idPerLog, tk) {

    @SerializedName("IdCicLec")
    private var idCicLec: String

    @SerializedName("IdAluCicLec")
    private var idAluCicLec: String

    @SerializedName("Pag")
    private var pag: Int

    @SerializedName("Bus")
    private var bus: String = ""

    @SerializedName("MosTod")
    private var mosTod = false

    /**
     * The constructor takes pag first, whereas ListVisibilityHeader takes it last.
     */
    init {
        this.idCicLec = idCicLec
        this.idAluCicLec = idAluCicLec
        this.pag = pag
    }
}
