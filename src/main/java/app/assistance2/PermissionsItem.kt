/*
 * Holds one record that Gson fills from JSON keys named by each @SerializedName, and can derive a
 * second record from it. isFecSal tells whether fecSal holds a usable timestamp.
 * toNewPermissionSal builds that second record from this one's fields, using fecSal's day as its
 * FecAsiCal. The lower-case getters below read the same properties under separate JVM names.
 */
package app.assistance2

import app.helper.AppHelper
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor; Gson
 * can use it, and keys absent from the JSON stay null.
 */
data class PermissionsItem(
    @SerializedName("IdAsi") var IdAsi: String? = null,
    @SerializedName("IdAsiTip") var IdAsiTip: String? = null, // id del tipo
    @SerializedName("IdAsiMot")  var IdAsiMot: String? = null,
    @SerializedName("IdAsiPerm") var IdAsiPerm: String? = null,
    @SerializedName("IdAlu") var IdAlu: String? = null,
    @SerializedName("IdAluCicLec") var IdAluCicLec: String? = null,

    @SerializedName("TipAsi") var TipAsi: String? = null,  // tip de asistencia
    @SerializedName("TipAsiDes") var TipAsiDes: String? = null,  // tip de asistencia

    @SerializedName("MotDes") var MotDes: String? = null,
    @SerializedName("ObsJus") var ObsJus: String? = null,
    @SerializedName("FecAsi") var FecAsi: String? = null,
    @SerializedName("Des") var Des: String? = null,
    @SerializedName("Cod") var Cod: String? = null,
    @SerializedName("GraSec") var GraSec: String? = null,

    @SerializedName("Sex") var Sex: String? = null,
    @SerializedName("Cur") var Cur: String? = null,
    @SerializedName("NumOrd") var NumOrd: Int? = null,
    @SerializedName("EsRegPad") var EsRegPad: Boolean? = null,
    @SerializedName("ComFin") var ComFin: String? = null,
    @SerializedName("EsRegApr") var EsRegApr: Boolean? = null,
    @SerializedName("EsRegAutApr") var EsRegAutApr: Boolean?  = null,
    @SerializedName("EsRegAdj") var EsRegAdj: Boolean? = null,
    @SerializedName("FecAsiCal") var FecAsiCal: String? = null,
    @SerializedName("DesMot") var DesMot: String? = null,
    @SerializedName("PueJusIna") var PueJusIna: Boolean? = null,
    @SerializedName("PueJusTar") var PueJusTar: Boolean? = null,
    @SerializedName("Icon") var Icon: String? = null,
    @SerializedName("Back") var Back: String? = null,
    @SerializedName("Bor") var Bor: String? = null,
    @SerializedName("Tex") var Tex: String? = null,
    @SerializedName("HorIngCal") var HorIngCal: String? = null,
    @SerializedName("EstApro") var EstApro: String? = null,
    @SerializedName("TipAcc") var TipAcc: String? = null,
    @SerializedName("ArcAdj") var ArcAdj: String? = null,
    @SerializedName("HorSal") var horSal: String? = null,
    @SerializedName("FecSal") var fecSal: String? = null,
) {

    // Returns false for null, an empty string, or either of the two fixed timestamps listed, and
    // true for any other text, even text that is not a date.
    fun isFecSal(): Boolean {
        return !(fecSal==null || fecSal=="" || fecSal=="0001-01-01T00:00:00" || fecSal=="1900-01-01T00:00:00")
    }
    fun toNewPermissionSal(): PermissionsItem {

        // A null fecSal becomes an empty string, which parse rejects, so date stays null.
        val dtStart = fecSal?:""
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        var date: Date? = null
        // A parse failure is swallowed, and date stays null for AppHelper.formatDate.
        try {
            date = format.parse(dtStart)
        } catch (e: Exception){

        }

        // This local shadows the fecSal property and keeps only the yyyy-MM-dd part, so a
        // timestamp ending in T14:30:00 loses its time.
        var fecSal = AppHelper.formatDate("yyyy-MM-dd", date, Locale.US)



        // The arguments are positional, so their order must match the constructor. TipAsi becomes
        // "_SALIDA", MotDes and ObsJus become empty, FecAsiCal takes the formatted day, and
        // HorIngCal takes horSal. The last two set horSal and fecSal to empty, so the new record's
        // isFecSal returns false.
        return PermissionsItem(IdAsi, IdAsiTip, IdAsiMot, IdAsiPerm, IdAlu, IdAluCicLec,
            "_SALIDA", "SALIDA", "", "", FecAsi, Des, Cod, GraSec,
            Sex, Cur, NumOrd, EsRegPad, ComFin, EsRegApr, EsRegAutApr, EsRegAdj, fecSal, DesMot, PueJusIna,
        PueJusTar, Icon, "#EEEEEE", "", "#FF0000", horSal, EstApro, TipAcc, ArcAdj,
            "", "")
    }

    // Lower-case names the attendance screens read these fields by.
    @get:JvmName("idAsiAlias") val idAsi: String? get() = IdAsi
    // Without @JvmName, idAsiTip's getter would be getIdAsiTip on the JVM and clash with
    // IdAsiTip's. Each alias reads the current property value on every call.
    @get:JvmName("idAsiTipAlias") val idAsiTip: String? get() = IdAsiTip
    @get:JvmName("idAsiMotAlias") val idAsiMot: String? get() = IdAsiMot
    @get:JvmName("idAluCicLecAlias") val idAluCicLec: String? get() = IdAluCicLec
    @get:JvmName("tipAsiAlias") val tipAsi: String? get() = TipAsi
    @get:JvmName("fecAsiAlias") val fecAsi: String? get() = FecAsi
    @get:JvmName("obsJusAlias") val obsJus: String? get() = ObsJus
    @get:JvmName("motDesAlias") val motDes: String? get() = MotDes
    @get:JvmName("comFinAlias") val comFin: String? get() = ComFin
    @get:JvmName("esRegPadAlias") val esRegPad: Boolean? get() = EsRegPad

}
