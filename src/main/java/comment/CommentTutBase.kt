package comment

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, giving a no-arg constructor, so absent JSON keys keep these
 * values; an explicit null still overwrites them, Comentarios included.
 */
data class CommentTutBase(

    @SerializedName("PerAct")
    var PerAct	: Int? = null,

    @SerializedName("MaxCar")
    var MaxCar	: Int? = null,

    @SerializedName("CantPer")
    var CantPer: Int? = null,

    @SerializedName("CantCom")
    var CantCom	: Int? = null,


    @SerializedName("ComGen")
    var ComGen	: Boolean? = null,

    @SerializedName("MosFot")
    var MosFot	: Boolean? = null,

    @SerializedName("IngCom")
    var IngCom	: Boolean? = null,

    @SerializedName("Tit")
    var Tit	: String? = null,

    @SerializedName("TipPer")
    var TipPer	: String? = null,

    @SerializedName("Error")
    var Error	: String? = null,

    @SerializedName("Comentarios")
    var Comentarios	: CommentTutRequest? = CommentTutRequest(),


    )
