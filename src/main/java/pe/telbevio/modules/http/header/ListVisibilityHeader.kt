/*
 * Paged listing body in which the caller chooses page Pag and an optional TipVis. MosTod is always
 * false and Bus is always empty.
 */
package pe.telbevio.modules.http.header

import com.google.gson.annotations.SerializedName

class ListVisibilityHeader(idCicLec: String, idAluCicLec: String, typeVis: String?, idPerLog:String?, tk: String?, pag: Int)
    : BaseHeader(idPerLog, tk) {

    @SerializedName("IdCicLec")
    private var idCicLec: String
    @SerializedName("IdAluCicLec")
    private var idAluCicLec: String
    @SerializedName("TipVis")
    private var typeVis: String?
    @SerializedName("MosTod")
    private var showAll = false
    @SerializedName("Pag")
    private var pag: Int
    /**
     * An empty Bus is still serialized, because Gson leaves out only nulls and not empty strings.
     */
    @SerializedName("Bus")
    private var bus: String = ""

    init {
        this.idCicLec = idCicLec
        this.idAluCicLec = idAluCicLec
        this.typeVis = typeVis
        this.pag = pag
    }

    /**
     * Masks the token as *** and prints MosTod and Pag without quotes, so their values read as
     * JSON booleans and numbers.
     */
    override fun toString(): String {

        val r = """
            {
            "IdCicLec":"$idCicLec",
            "IdAluCicLec":"$idAluCicLec",
            "TipVis":"$typeVis",
            "MosTod":$showAll,
            "Pag":$pag,
            "Bus":"$bus",
            "IdPerLog":"$IdPerLog",
            "TK":"***"
            }
        """
        return r
    }
}
