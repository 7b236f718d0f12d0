/*
 * Carries the fields Gson maps to the JSON keys named by @SerializedName: scalar identifiers, plus
 * nested Comentarios of CommentTutItem and Alumnos of StudentTutItem.
 */
package comment

import com.google.gson.annotations.SerializedName

/**
 * Both lists default to fresh empty ArrayLists and the scalars default to null, so an instance
 * built with defaults can be iterated without null checks.
 */
data class CommentTutRequest(
    @SerializedName("IdCom")
    var idCom: String? = null,
    @SerializedName("IdAluCicLec")
    var idAluCicLec: String? = null,
    @SerializedName("IdPro")
    var idPro: String? = null,
    @SerializedName("IdTal")
    var idTal: String? = null,
    @SerializedName("IdCurAsi")
    var idCurAsi: String? = null,
    @SerializedName("Per")
    var per: String? = null,
    @SerializedName("ComOri")
    var comOri: String? = null,
    @SerializedName("Cerr")
    var cerr: Boolean? = null,
    @SerializedName("Gra")
    var gra: String? = null,
    @SerializedName("Sec")
    var sec: String? = null,
    @SerializedName("FecCie")
    var fecCie: String? = null,
    @SerializedName("Comentarios")
    var comentarios: ArrayList<CommentTutItem> = arrayListOf(),
    @SerializedName("Alumnos")
    var alumnos: ArrayList<StudentTutItem> = arrayListOf()
)
