/*
 * Data class of three exposed, non-null strings that Gson maps from lowercase keys.
 */
package app.base

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TypeMotive(
    @SerializedName("idPer")
    @Expose var idPer: String,

    @SerializedName("alu")
    @Expose var alu: String,

    @SerializedName("idMotive")
    @Expose var idMotive: String
)
