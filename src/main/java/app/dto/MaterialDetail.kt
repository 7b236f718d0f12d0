/*
 * Holds one material's fields for Gson, with each property bound to its abbreviated JSON key
 * through @SerializedName, so renaming a property leaves the key unchanged.
 */
package app.dto

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so Kotlin also emits a no-argument constructor, and any key
 * absent from the JSON stays null.
 */
class MaterialDetail(
    @SerializedName("IdMat")
    var idMat: String? = null,
    @SerializedName("Com")
    var com: String? = null,
    @SerializedName("Lin")
    var lin: String? = null,
    @SerializedName("TipMat")
    var tipMat: String? = null,
    @SerializedName("TipCla")
    var tipCla: String? = null,
    @SerializedName("Tit")
    var tit: String? = null,
    @SerializedName("FulPat")
    var fulPath: String? = null,
    @SerializedName("MatDis")
    var matDis: Int? = null,
    @SerializedName("ArcLen")
    var arcLen: Int? = null,
    @SerializedName("ArcPes")
    var arcPes: String? = null,
    @SerializedName("ArcUrl")
    var arcUrl: String? = null,
    @SerializedName("ArcNomMos")
    var arcNomMos: String? = null,
    @SerializedName("ArcNom")
    var arcNom: String? = null,
    @SerializedName("ArcNomEnc")
    var arcNomEnc: String? = null,
    @SerializedName("ArcExt")
    var arcExt: String? = null,
    @SerializedName("ExiRes")
    var exiRes: Int? = null
)
