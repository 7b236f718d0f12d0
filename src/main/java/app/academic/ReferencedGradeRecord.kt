package app.academic

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ReferencedGradeRecord(
    idTri: String,
    cod: String?,
    alu: String?,
    gra: String?,
    sec: String?,
    fec: String?,
    tipGra: String?,
    atePor: String?,
    ref: Boolean?,
) : Comparable<ReferencedGradeRecord> {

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
    @SerializedName("Fec")
    var fec: String? = fec

    @Expose
    @SerializedName("TipGra")
    var tipGra: String? = tipGra

    @Expose
    @SerializedName("AtePor")
    var atePor: String? = atePor

    @Expose
    @SerializedName("Ref")
    var ref: Boolean? = ref

    // Newest date first
    override fun compareTo(other: ReferencedGradeRecord): Int {

        // A null fec becomes "", which sorts after any non-empty fec in this descending order. For
        // example, comparing null against "a" puts the null record last.
        var comparison = (other.fec ?: "").compareTo(this.fec ?: "")

        return comparison

    }

}
