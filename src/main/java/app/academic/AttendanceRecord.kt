package app.academic

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AttendanceRecord(
    idAte: String,
    fec: String,
    mot: String?,
    cod: String?,
    alu: String?,
    gra: String?,
    sec: String?,
    atePor: String?,
) : Comparable<AttendanceRecord> {

    @Expose
    @SerializedName("IdAte")
    var idAte: String = idAte

    @Expose
    @SerializedName("Fec")
    var fec: String = fec

    @Expose
    @SerializedName("Mot")
    var mot: String? = mot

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
    @SerializedName("AtePor")
    var atePor: String? = atePor

    // Newest date first
    override fun compareTo(other: AttendanceRecord): Int {

        // Putting other first reverses the natural String order. For example, with this.fec "a"
        // and other.fec "b", the result is positive, so this record sorts after the other.
        val comparison = (other.fec ?: "").compareTo(this.fec ?: "")

        return comparison

    }

}
