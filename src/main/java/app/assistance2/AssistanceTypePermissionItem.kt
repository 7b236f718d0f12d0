/*
 * Holds one permission-type record from JSON, with properties renamed from their keys, so
 * stDescripcion lands in des and tipocombo in the Int intTypeComb.
 */
package app.assistance2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AssistanceTypePermissionItem (
    @SerializedName("stDescripcion") @Expose var des : String,
    @SerializedName("stId") @Expose var stId : String,
    @SerializedName("tipocombo") @Expose var intTypeComb : Int,
    @SerializedName("boEvento") @Expose var boEve : Boolean,
    @SerializedName("tiperAsi") @Expose var tipPerAsi : String
)
