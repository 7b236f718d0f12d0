/*
 * Gson maps each field from the JSON key in its @SerializedName, and every field is nullable, so
 * keys missing from the JSON leave null. Records sort by nom through Comparable.
 */
package app.response2

import com.google.gson.annotations.SerializedName

class StudentRecord(
    @SerializedName("IdRat")
    var idRat: String? = null,
    @SerializedName("IdAluCicLec")
    var idAluCicLec: String? = null,
    @SerializedName("IdGra")
    var idGra: String? = null,
    @SerializedName("Sex")
    var sex: String? = null,
    @SerializedName("TipCla")
    var tipCla: String? = null,
    @SerializedName("Cod")
    var cod: String? = null,
    @SerializedName("Nom")
    var nom: String? = null,
    @SerializedName("Ape")
    var ape: String? = null,
    @SerializedName("Gra")
    var gra: String? = null,
    @SerializedName("CodGraSig")
    var codGraSig: String? = null,
    @SerializedName("Sec")
    var sec: String? = null,
    @SerializedName("Rat")
    var rat: Boolean? = null,
    @SerializedName("IdAlu")
    var idAlu: String? = null,
    @SerializedName("CodGra")
    var codGra: String? = null,
    @SerializedName("Niv")
    var niv: String? = null,
    @SerializedName("NivSig")
    var nivSig: String? = null,
    @SerializedName("GraSig")
    var graSig: String? = null,
    @SerializedName("FecPro")
    var fecPro: String? = null,
    @SerializedName("FecMod")
    var fecMod: String? = null,
    @SerializedName("DeuPen")
    var deuPen: Boolean? = null,
    @SerializedName("ValAut")
    var valAuth: Boolean? = null
) : Comparable<StudentRecord> {

    var select: Boolean = false

    /**
     * A null nom counts as "", so it sorts first. Comparison is case-sensitive, so "ana" sorts
     * after "Zoe".
     */
    override fun compareTo(exp: StudentRecord): Int = nom.orEmpty().compareTo(exp.nom.orEmpty())
}
