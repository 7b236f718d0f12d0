/*
 * Maps a Gson-parsed JSON object onto nullable properties, one per SerializedName key, with the
 * Comentarios key parsed into a nested CommentTutRequest.
 */
package comment

import com.google.gson.annotations.SerializedName

/**
 * Built with no arguments, every field is null except comentarios, which starts as a new
 * CommentTutRequest.
 */
data class CommentTutBase(

    @SerializedName("PerAct")
    var perAct	: Int? = null,

    @SerializedName("MaxCar")
    var maxCar	: Int? = null,

    @SerializedName("CantPer")
    var cantPer: Int? = null,

    @SerializedName("CantCom")
    var cantCom	: Int? = null,


    @SerializedName("ComGen")
    var comGen	: Boolean? = null,

    @SerializedName("MosFot")
    var mosFot	: Boolean? = null,

    @SerializedName("IngCom")
    var ingCom	: Boolean? = null,

    @SerializedName("Tit")
    var tit	: String? = null,

    @SerializedName("TipPer")
    var tipPer	: String? = null,

    @SerializedName("Error")
    var error	: String? = null,

    @SerializedName("Comentarios")
    var comentarios	: CommentTutRequest? = CommentTutRequest(),


    )
