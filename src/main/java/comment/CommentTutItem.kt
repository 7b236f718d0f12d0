/*
 * Holds one comment record, with each field mapped by Gson to the JSON key named in its
 * @SerializedName. Every field is nullable and defaults to null. Items sort by numCom alone.
 */
package comment

import com.google.gson.annotations.SerializedName

data class CommentTutItem(
    @SerializedName("IdCom")
    var idCom: String? = null,
    @SerializedName("IdAluCicLec")
    var idAluCicLec: String? = null,
    @SerializedName("IdPro")
    var idPro: String? = null,
    @SerializedName("IdCurAsi")
    var idCurAsi: String? = null,
    @SerializedName("IdPer")
    var idPer: String? = null,
    @SerializedName("IdCicLec")
    var idCicLec: String? = null,
    @SerializedName("IdGra")
    var idGra: String? = null,
    @SerializedName("IdSec")
    var idSec: String? = null,
    @SerializedName("IdComOri")
    var idComOri: String? = null,
    @SerializedName("Com")
    var com: String? = null,
    @SerializedName("NumCom")
    var numCom: Int? = null,
    @SerializedName("TipCom")
    var tipCom: String? = null,
    @SerializedName("Cer")
    var cer: Boolean? = null,
    @SerializedName("FecCie")
    var fecCie: String? = null,
    @SerializedName("Alu")
    var alu: String? = null,
    @SerializedName("Pro")
    var pro: String? = null,
    @SerializedName("FecMod")
    var fecMod: String? = null,
    @SerializedName("CodAlu")
    var codAlu: String? = null,
) : Comparable<CommentTutItem> {
    /**
     * Ordering looks only at numCom, so two items with different text but equal numCom compare as
     * 0, even though data-class equals treats them as different.
     */
    override fun compareTo(other: CommentTutItem): Int {
        // A null numCom on the receiver gives 0 against anything, while a null on the other side
        // counts as 0, so numCom 3 against null gives 3.compareTo(0) = 1.
        return numCom?.compareTo(other.numCom ?: 0) ?: 0
    }
}
