/*
 * Describes one record read from JSON with Gson. Each property is bound to a key by its
 * SerializedName annotation, so a Kotlin name and its capitalisation can change freely, but the
 * annotation string must match the key exactly.
 */
package academic

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key missing from the payload leaves its
 * property null, and readers must check before use. Values such as FecExp and FecCre stay unparsed
 * strings. Because this is a data class with var properties, equals and hashCode cover all
 * twenty-four fields, so changing one while the object sits in a hash-based set or map breaks
 * lookups.
 */
data class ExpedientsItem (
        @SerializedName("IdExpPsi")
        var idExpPsi  : String? = null,
        @SerializedName("IdCicLec")
        var idCicLec  : String? = null,
        @SerializedName("IdAdmi")
        var IdAdmi  : String? = null,
        @SerializedName("IdAluCicLec")
        var idAluCicLec  : String? = null,
        @SerializedName("IdSec")
        var IdSec  : String? = null,
        @SerializedName("IdCur")
        var IdCur  : String? = null,
        @SerializedName("CodAlu")
        var CodAlu  : String? = null,
        @SerializedName("Alu")
        var Alu  : String? = null,
        @SerializedName("Sex")
        var Sex  : String? = null,
        @SerializedName("Tit")
        var Tit  : String? = null,
        @SerializedName("Des")
        var Des  : String? = null,
        @SerializedName("Com")
        var Com  : String? = null,
        @SerializedName("Rec")
        var Rec  : String? = null,
        @SerializedName("OtrDat")
        var OtrDat  : String? = null,
        @SerializedName("FecExp")
        var FecExp  : String? = null,
        @SerializedName("Cat")
        var cat  : String? = null,
        @SerializedName("Usu")
        var Usu  : String? = null,
        @SerializedName("TipPerCre")
        var TipPerCre  : String? = null,
        @SerializedName("VisFam")
        var VisFam  : Boolean? = null,
        @SerializedName("EnvNot")
        var EnvNot  : Int? = null,
        @SerializedName("ExpPsiCat")
        var ExpPsiCat  : Int? = null,
        @SerializedName("FecCre")
        var FecCre  : String? = null,
        @SerializedName("FecLeiFam")
        var FecLeiFam  : String? = null,
        @SerializedName("EncIds")
        var EncIds  : String? = null
)
