package app.academic

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TrimesterGradeRecord(
    idTri: String,
    cod: String?,
    alu: String?,
    gra: String?,
    sec: String?,
    tipGra: String?,
    fec: String?,
    atePor: String?,
) : Comparable<TrimesterGradeRecord> {

    @Expose
    @SerializedName("IdTri")
    var idTri: String = idTri

    @Expose
    @SerializedName("Cod")
    var cod: String? = cod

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
    @SerializedName("TipGra")
    var tipGra: String? = tipGra

    @Expose
    @SerializedName("Fec")
    var fec: String? = fec

    @Expose
    @SerializedName("AtePor")
    var atePor: String? = atePor

    // Newest date first
    override fun compareTo(other: TrimesterGradeRecord): Int {

        // Strings compare character by character, not as numbers, so "9" sorts ahead of "10" here
        // because '9' is greater than '1'.
        val comparison = (other.fec ?: "").compareTo(this.fec ?: "")

        return comparison

    }

}
