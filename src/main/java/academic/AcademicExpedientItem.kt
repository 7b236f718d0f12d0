/*
 * Holds one academic record read from or written to JSON with Gson. Each property is bound to its
 * JSON key through @SerializedName, so renaming a Kotlin property, such as the lower-case
 * idExpAca, leaves the wire name unchanged.
 */
package academic

import com.google.gson.annotations.SerializedName

/**
 * Every parameter is nullable and defaults to null, so Kotlin also generates a no-argument
 * constructor, and keys missing from the JSON leave their property null. VisFam expects a JSON
 * boolean and EnvNot a number.
 */
data class AcademicExpedientItem(
    @SerializedName("IdExpAca")
    var idExpAca: String? = null,

    @SerializedName("IdCicLec")
    var IdCicLec: String? = null,

    @SerializedName("IdAdmi")
    var IdAdmi: String? = null,

    @SerializedName("IdAluCicLec")
    var IdAluCicLec: String? = null,

    @SerializedName("IdSec")
    var IdSec: String? = null,

    @SerializedName("IdCur")
    var IdCur: String? = null,

    @SerializedName("CodAlu")
    var CodAlu: String? = null,

    @SerializedName("Alu")
    var Alu: String? = null,

    @SerializedName("Sex")
    var Sex: String? = null,

    @SerializedName("Tit")
    var Tit: String? = null,

    @SerializedName("Des")
    var Des: String? = null,

    @SerializedName("FecExp")
    var FecExp: String? = null,

    @SerializedName("Usu")
    var Usu: String? = null,

    @SerializedName("TipPerCre")
    var TipPerCre: String? = null,

    @SerializedName("VisFam")
    var VisFam: Boolean? = null,

    @SerializedName("EnvNot")
    var EnvNot: Int? = null,

    @SerializedName("FecCre")
    var FecCre: String? = null,

    @SerializedName("FecLeiFam")
    var FecLeiFam: String? = null,

    @SerializedName("EncIds")
    var EncIds: String? = null
)
