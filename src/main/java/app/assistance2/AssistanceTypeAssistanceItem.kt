/*
 * Holds one assistance-type record that Gson fills from JSON, binding each property to the exact
 * key named in its SerializedName annotation.
 */
package app.assistance2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * As a data class, records with equal fields compare and hash equal.
 */
data class AssistanceTypeAssistanceItem (
    @SerializedName("IdAsiTip") @Expose var idAsiTip : String,
    @SerializedName("TipAsi") @Expose var tipAsi : String,
    @SerializedName("Des") @Expose var des : String,
    @SerializedName("Abr") @Expose var abr : String,
    @SerializedName("Pun") @Expose var pun : Double,
    @SerializedName("ConObs") @Expose var conObs : Boolean,
    @SerializedName("VisLib") @Expose var visLib : Boolean,
    @SerializedName("TipDetAsi") @Expose var tipDetAsi : String
)
