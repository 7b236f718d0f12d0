/*
 * Wraps the PueAnuPer flag and a list of permission records, with lower-case aliases built the
 * same way as in PermisoDatos.
 */
package app.assistance2

import com.google.gson.annotations.SerializedName

data class PermissionEdit(
    @SerializedName("PueAnuPer") var PueAnuPer: Boolean? = null,
    @SerializedName("PermisoDatos") var PermisoDatos: ArrayList<PermisoDatos> = arrayListOf(),
) {
    // Lower-case names the permission form reads these fields by.
    @get:JvmName("pueAnuPerAlias") val pueAnuPer: Boolean? get() = PueAnuPer
    @get:JvmName("permisoDatosAlias") val permisoDatos: ArrayList<PermisoDatos> get() = PermisoDatos
}
