package comment

import com.google.gson.annotations.SerializedName

/**
 * JSON mapping for one comment, with keys fixed by SerializedName. Every field defaults to null,
 * so any key missing from the payload stays null.
 */
data class CommentTutItem(
    @SerializedName("IdCom")
    var IdCom: String? = null,
    @SerializedName("IdAluCicLec")
    var IdAluCicLec: String? = null,
    @SerializedName("IdPro")
    var IdPro: String? = null,
    @SerializedName("IdCurAsi")
    var IdCurAsi: String? = null,
    @SerializedName("IdPer")
    var IdPer: String? = null,
    @SerializedName("IdCicLec")
    var IdCicLec: String? = null,
    @SerializedName("IdGra")
    var IdGra: String? = null,
    @SerializedName("IdSec")
    var IdSec: String? = null,
    @SerializedName("IdComOri")
    var IdComOri: String? = null,
    @SerializedName("Com")
    var Com: String? = null,
    @SerializedName("NumCom")
    var NumCom: Int? = null,
    @SerializedName("TipCom")
    var TipCom: String? = null,
    @SerializedName("Cer")
    var Cer: Boolean? = null,
    @SerializedName("FecCie")
    var FecCie: String? = null,
    @SerializedName("Alu")
    var Alu: String? = null,
    @SerializedName("Pro")
    var Pro: String? = null,
    @SerializedName("FecMod")
    var FecMod: String? = null,
    @SerializedName("CodAlu")
    var CodAlu: String? = null,
) : Comparable<CommentTutItem> {
    /**
     * Orders comments by NumCom. A null NumCom on this side compares equal to anything, while a
     * null on the other side counts as 0: NumCom 3 against null gives 3.compareTo(0), which is
     * positive.
     */
    override fun compareTo(other: CommentTutItem): Int {
        return NumCom?.compareTo(other.NumCom ?: 0) ?: 0
    }
}
