package comment

import com.google.gson.annotations.SerializedName

/**
 * Request body keyed by SerializedName. Comentarios and Alumnos start as empty lists rather than
 * null, so a request built in code can be filled by adding to them directly.
 */
data class CommentTutRequest(
    @SerializedName("IdCom")
    var IdCom: String? = null,
    @SerializedName("IdAluCicLec")
    var IdAluCicLec: String? = null,
    @SerializedName("IdPro")
    var IdPro: String? = null,
    @SerializedName("IdTal")
    var IdTal: String? = null,
    @SerializedName("IdCurAsi")
    var IdCurAsi: String? = null,
    @SerializedName("Per")
    var Per: String? = null,
    @SerializedName("ComOri")
    var ComOri: String? = null,
    @SerializedName("Cerr")
    var Cerr: Boolean? = null,
    @SerializedName("Gra")
    var Gra: String? = null,
    @SerializedName("Sec")
    var Sec: String? = null,
    @SerializedName("FecCie")
    var FecCie: String? = null,
    @SerializedName("Comentarios")
    var Comentarios: ArrayList<CommentTutItem> = arrayListOf(),
    @SerializedName("Alumnos")
    var Alumnos: ArrayList<StudentTutItem> = arrayListOf()
)
