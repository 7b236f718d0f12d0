/*
 * Describes one entry of the list AdminSaveHeader sends as ObjList, with five fields named for
 * Gson by @SerializedName and no BaseHeader values of its own.
 */
package pe.telbevio.modules.http.header

import com.google.gson.annotations.SerializedName

class ListDetailHeader(
    idLisUtiDet: String,
    idAluCicLec: String?,
    can : String,
    obs: String?,
    perEnt: String
) {

    @SerializedName("IdLisUtiDet")
    private val idLisUtiDet : String

    @SerializedName("IdAluCicLec")
    private val idAluCicLec : String?

    @SerializedName("Can")
    private val can : String

    @SerializedName("Obs")
    private val obs : String?

    @SerializedName("PerEnt")
    private val perEnt : String

    init {
        this.idLisUtiDet = idLisUtiDet
        this.idAluCicLec = idAluCicLec
        this.can         = can
        this.obs         = obs
        this.perEnt      = perEnt
    }

    override fun toString(): String {
        // AdminSaveHeader.objListToString joins this text with commas; a null idAluCicLec or obs
        // prints as the word null inside the quotes, e.g. "Obs" : "null".
        return  """
                            {
                                   "IdLisUtiDet" : "$idLisUtiDet",
                                   "IdAluCicLec" : "$idAluCicLec",
                                   "Can" : "$can",
                                   "Obs" : "$obs",
                                   "PerEnt" : "$perEnt"
                            }
                     """.trimIndent()
    }
}
