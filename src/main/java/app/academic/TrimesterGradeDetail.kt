package app.academic

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Each constructor parameter feeds the property of the same name, so code that builds this by hand
 * must pass all twelve values in this order.
 */
class TrimesterGradeDetail(
    idTri: String,
    idCicLec: String,
    idPer: String?,
    alu: String?,
    gra: String?,
    sec: String?,
    fec: String?,
    atePor: String?,
    idAtePor: String?,
    mot: String?,
    tipGra: String?,
    ref: Boolean?,
) {

    @Expose
    @SerializedName("IdTri")
    var idTri: String = idTri

    @Expose
    @SerializedName("IdCicLec")
    var idCicLec: String = idCicLec

    @Expose
    @SerializedName("IdPer")
    var idPer: String? = idPer

    @Expose
    @SerializedName("Alu")
    var alu: String? = alu

    @Expose
    @SerializedName("Gra")
    var gra: String? = gra

    @Expose
    @SerializedName("Sec")
    var sec: String? = sec

    @Expose
    @SerializedName("Fec")
    var fec: String? = fec

    @Expose
    @SerializedName("AtePor")
    var atePor: String? = atePor

    @Expose
    @SerializedName("IdAtePor")
    var idAtePor: String? = idAtePor

    @Expose
    @SerializedName("Mot")
    var mot: String? = mot

    @Expose
    @SerializedName("TipGra")
    var tipGra: String? = tipGra

    @Expose
    @SerializedName("Ref")
    var ref: Boolean? = ref

}
