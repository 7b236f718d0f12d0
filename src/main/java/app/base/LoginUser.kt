/*
 * Holds a login user record that Gson reads from or writes to JSON, with each property bound by
 * @SerializedName to a JSON key spelled like it, so renaming a Kotlin property does not change its
 * key.
 */
package app.base

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LoginUser (
    @Expose
    @SerializedName("Vld")
    var Vld: Int? = null,

    @Expose
    @SerializedName("Act")
    var Act: Boolean? = null,

    @Expose
    @SerializedName("IdRlEnc")
    var IdRlEnc: String? = null,

    @SerializedName("Rl")
    var Rl: String? = null,

    @SerializedName("IdPerSet")
    var IdPerSet: Int? = null,

    @SerializedName("IdPerEnc")
    var IdPerEnc: String? = null,

    @SerializedName("CodPer")
    var CodPer: String? = null,

    @SerializedName("CodPerEnc")
    var CodPerEnc: String? = null,

    @SerializedName("Nom")
    var Nom: String? = null,

    @SerializedName("ApePat")
    var ApePat: String? = null,

    @SerializedName("ApeMat")
    var ApeMat: String? = null,

    @SerializedName("TipPer")
    var TipPer: String? = null,

    @SerializedName("TipPerEnc")
    var TipPerEnc: String? = null,

    @SerializedName("IdColEnc")
    var IdColEnc: String? = null,

    @SerializedName("Col")
    var Col: String? = null,

    @SerializedName("CodColEnc")
    var CodColEnc: String? = null,

    @SerializedName("IdEmpEnc")
    var IdEmpEnc: String? = null,

    @SerializedName("EsCaj")
    var EsCaj: Boolean? = null,

    @SerializedName("EsTut")
    var EsTut: Boolean? = null,

    @SerializedName("IdCajEnc")
    var IdCajEnc: String? = null,

    @SerializedName("MostCod")
    var MostCod: Boolean? = null,

    @SerializedName("CargInt")
    var CargInt: String? = null,

    @SerializedName("Sx")
    var Sx: String? = null,

    @SerializedName("CodSisEnc")
    var CodSisEnc: String? = null,

    @SerializedName("BloqAcc")
    var BloqAcc: Boolean? = null,

    @SerializedName("IdCicLec")
    var IdCicLec: Int? = null,

    @SerializedName("IdCicLecEnc")
    var IdCicLecEnc: String? = null,

    @SerializedName("MostPiePag")
    var MostPiePag: String? = null,

    @SerializedName("TextPiePag")
    var TextPiePag: String? = null,

    @SerializedName("MostCab")
    var MostCab: String? = null,

    @SerializedName("MostLogCol")
    var MostLogCol: String? = null,

    @SerializedName("UrlFotPer")
    var UrlFotPer: String? = null,

    @SerializedName("NomBD")
    var NomBD: String? = null,

    @SerializedName("Tok")
    var Tok: String? = null
)
