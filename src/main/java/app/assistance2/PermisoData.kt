/*
 * Models one permission record that Gson fills from JSON keys spelled like the fields. Every
 * scalar is nullable and defaults to null, while the attached-file list starts empty. The
 * lower-case read-only properties hold no state of their own: each getter returns its capitalized
 * field. Their JvmName keeps each JVM getter name from clashing with the getFecIni-style getter of
 * the matching capitalized var.
 */
package app.assistance2

import com.google.gson.annotations.SerializedName

/**
 * Only the constructor properties take part in equals, hashCode, copy and toString. The aliases
 * have no backing field, so Gson neither reads nor writes them.
 */
data class PermisoDatos(

    @SerializedName("IdAsi") var IdAsi: String? = null,
    @SerializedName("IdAsiMot") var IdAsiMot: String? = null,
    @SerializedName("IdAsiPer") var IdAsiPer: String? = null,
    @SerializedName("IdAluCicLec") var IdAluCicLec: String? = null,
    @SerializedName("IdAsiTip") var IdAsiTip: String? = null,
    @SerializedName("TipPerAsi") var TipPerAsi: String? = null,
    @SerializedName("TipPerAsiDes") var TipPerAsiDes: String? = null,
    @SerializedName("FecIni") var FecIni: String? = null,
    @SerializedName("FecFin") var FecFin: String? = null,
    @SerializedName("CodAlu") var CodAlu: String? = null,
    @SerializedName("DesAlu") var DesAlu: String? = null,
    @SerializedName("Tip") var Tip: String? = null,
    @SerializedName("Mot") var Mot: String? = null,
    @SerializedName("Obs") var Obs: String? = null,
    @SerializedName("stFecIni") var stFecIni: String? = null,
    @SerializedName("stFecFin") var stFecFin: String? = null,
    @SerializedName("stRegApr") var stRegApr: String? = null,
    @SerializedName("boRegApr") var boRegApr: Boolean? = null,
    @SerializedName("RegAdj") var RegAdj: Boolean? = null,
    @SerializedName("FecAsi") var FecAsi: String? = null,
    @SerializedName("Gra") var Gra: String? = null,
    @SerializedName("Sec") var Sec: String? = null,
    @SerializedName("ComFin") var ComFin: String? = null,
    @SerializedName("RegAutApr") var RegAutApr: Boolean? = null,

    @SerializedName("ArchivosPermiso") var ArchivosPermiso: ArrayList<FilePermission> = arrayListOf()
) {
    // Lower-case names the permission form reads these fields by.
    @get:JvmName("fecIniAlias") val fecIni: String? get() = FecIni
    @get:JvmName("fecFinAlias") val fecFin: String? get() = FecFin
    @get:JvmName("idAsiMotAlias") val idAsiMot: String? get() = IdAsiMot
    @get:JvmName("tipPerAsiAlias") val tipPerAsi: String? get() = TipPerAsi
    @get:JvmName("idAsiPerAlias") val idAsiPer: String? get() = IdAsiPer
    @get:JvmName("obsAlias") val obs: String? get() = Obs
    // Returns the same list instance, so adding files through it changes ArchivosPermiso.
    @get:JvmName("archivosPermisoAlias") val archivosPermiso: ArrayList<FilePermission> get() = ArchivosPermiso
}
