/*
 * Gson model of one list entry made of eight nullable strings, each bound to the JSON key in its
 * @SerializedName. Some property names differ from their keys, e.g. Sexo maps to sex, so renaming
 * a property leaves the JSON key unchanged.
 */
package app.visiting

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CounterPersonItem(
    @Expose @SerializedName("IdPerEnc") var idPerEnc: String?,
    @Expose @SerializedName("TipPer") var tipPer: String?,
    @Expose @SerializedName("NumDocIden") var numDocIden: String?,
    @Expose @SerializedName("DesCod") var desCod: String?,
    @Expose @SerializedName("CodPer") var codPer: String?,
    @Expose @SerializedName("Sexo") var sex: String?,
    @Expose @SerializedName("Referencia") var ref: String?,
    @Expose @SerializedName("UrlFotAdm") var urlFot: String?)
