/*
 * Gson model for one entry of a ManageVisitingBase page, with twelve fields each read from the
 * JSON key in its @SerializedName. Every field has a nullable type, so a key that is absent can be
 * held as null.
 */
package app.visiting

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * lei is a nullable Boolean, so a missing value stays distinct from false; the five Fec-prefixed
 * fields are kept as raw strings and are not parsed here.
 */
data class ManageVisitingItem(
    @Expose
    @SerializedName("IdCou")
    var idCou: String?,

    @Expose
    @SerializedName("Tip")
    var tip: String?,

    @Expose
    @SerializedName("Asu")
    var asu: String?,

    @Expose
    @SerializedName("Det")
    var det: String?,

    @Expose
    @SerializedName("Usu")
    var usu: String?,

    @Expose
    @SerializedName("Emp")
    var emp: String?,

    @Expose
    @SerializedName("Lei")
    var lei: Boolean?,

    @Expose
    @SerializedName("Fec")
    var fec: String?,

    @Expose
    @SerializedName("FecCre")
    var fecCre: String?,

    @Expose
    @SerializedName("FecIng")
    var fecIng: String?,

    @Expose
    @SerializedName("FecSal")
    var fecSal: String?,

    @Expose
    @SerializedName("FecLec")
    var fecLec: String?
    ) {

    /**
     * Lists all twelve fields in declaration order.
     */
    override fun toString(): String {
        return ("MangeVisitingItem(idCou=" + idCou + ", tip=" + tip + ", asu=" + asu + ", det=" + det
                + ", usu=" + usu + ", emp=" + emp + ", lei=" + lei + ", fec=" + fec + ", fecCre=" + fecCre
                + ", fecIng=" + fecIng + ", fecSal=" + fecSal + ", fecLec=" + fecLec + ")")
    }
}
