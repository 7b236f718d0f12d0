/*
 * Gson-mapped data holding an optional PerRegPer flag and a PermissionsItem list that starts
 * empty.
 */
package app.assistance2

import com.google.gson.annotations.SerializedName

data class AssistanceEvent(
    @SerializedName("PerRegPer")
    var PerRegPer: Boolean? = null,
    @SerializedName("Permisos")
    var Permisos: ArrayList<PermissionsItem> = arrayListOf(),
)
