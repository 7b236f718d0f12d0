/*
 * Holds one comment record that Gson maps to and from JSON, each field bound by @SerializedName to
 * the JSON key of the same spelling. Every field is nullable and defaults to null, so a key absent
 * from the JSON leaves its field null. Items order by their FecMod strings.
 */
package comment

import com.google.gson.annotations.SerializedName

/**
 * As a data class, equality and hashCode use every listed field, while compareTo uses only FecMod,
 * so two unequal items can still compare as 0.
 */
data class CommentItem (
    @SerializedName("IdCom") var IdCom: String? = null,
    @SerializedName("IdAluCicLec") var IdAluCicLec: String? = null,
    @SerializedName("IdPro") var IdPro: String? = null,
    @SerializedName("IdCurAsi") var IdCurAsi: String? = null,
    @SerializedName("IdPer") var IdPer: String? = null,
    @SerializedName("IdCicLec") var IdCicLec: String? = null,
    @SerializedName("IdGra") var IdGra: String? = null,
    @SerializedName("IdSec") var IdSec: String? = null,
    @SerializedName("IdComOri") var IdComOri: String? = null,
    @SerializedName("Com") var Com: String? = null,
    @SerializedName("NumCom") var NumCom: Int? = null,
    @SerializedName("TipCom") var TipCom: String? = null,
    @SerializedName("FecDes") var FecDes: String? = null,
    @SerializedName("FecHas") var FecHas: String? = null,
    @SerializedName("Cer") var Cer: Boolean? = null,
    @SerializedName("FecCie") var FecCie: String? = null,
    @SerializedName("Alu") var Alu: String? = null,
    @SerializedName("Pro") var Pro: String? = null,
    @SerializedName("UsuCie") var UsuCie: String? = null,
    @SerializedName("Gra") var Gra: String? = null,
    @SerializedName("Sec") var Sec: String? = null,
    @SerializedName("Des") var Des: String? = null,
    @SerializedName("Tut") var Tut: String? = null,
    @SerializedName("FecMod") var FecMod: String? = null







):Comparable<CommentItem>{
    // Orders by the FecMod string, character by character; an item without FecMod counts as "",
    // so any non-empty FecMod sorts after it.
    override fun compareTo(other: CommentItem): Int {
        // The comparison is lexical, not numeric: "10" sorts before "9" because '1' is less than
        // '9'.
        return (FecMod ?: "").compareTo(other.FecMod ?: "")
    }


}
