/*
 * Carries ten non-null constructor values plus two fixed ones, ID and TIP, under upper-case Gson
 * keys, with idPerLog and tk passed to BaseHeader as non-null strings. Unlike DownloadHeader and
 * AdminSaveHeader, its init logs a fixed message instead of toString.
 */
package pe.telbevio.modules.http.header

import android.util.Log
import com.google.gson.annotations.SerializedName

/**
 * Every parameter is a non-null String, so Kotlin's parameter checks throw if a Java caller passes
 * null.
 */
class PayOnlineUrlHeader (
    ia: String,
    ic: String,
    iv: String,
    col: String,
    im: String,
    cl: String,
    tot: String,
    can: String,
    cu: String,
    ip: String,
    idPerLog: String,
    tk: String
) : BaseHeader(idPerLog, tk)  {

    @SerializedName("IA")
    private val ia : String

    @SerializedName("IC")
    private val ic : String

    @SerializedName("IV")
    private val iv : String

    @SerializedName("COL")
    private val col : String

    @SerializedName("IM")
    private val im : String

    @SerializedName("CL")
    private val cl : String

    @SerializedName("TOT")
    private val tot : String

    @SerializedName("CAN")
    private val can : String

    /**
     * id and tip are not constructor parameters; init sets both to the empty string, so every
     * instance sends the same ID and TIP.
     */
    @SerializedName("ID")
    private val id : String

    @SerializedName("TIP")
    private val tip : String

    @SerializedName("CU")
    private val cu : String

    /**
     * The Gson key IP belongs to this field; ID is the separate fixed field above.
     */
    @SerializedName("IP")
    private val ip : String

    init {
        this.ia       = ia
        this.ic       = ic
        this.iv       = iv
        this.col      = col
        this.im       = im
        this.cl       = cl
        this.tot      = tot
        this.can      = can
        this.id       =  ""
        this.tip      =  ""
        this.cu       = cu
        this.ip       = ip
        // Logged last in init, once every field, including the fixed ID and TIP, is assigned.
        // Field values are not written to the log.
        Log.d("HEADER", "GenerateUrlPayOnlineHeader created")
    }

    override fun toString(): String {
        // Lists all twelve fields in declaration order, followed by IdPerLog and TK; ID and TIP
        // always show as empty quotes.
        return  """
                            GenerateUrlPayOnlineHeader{
                                   "IA" : "$ia",
                                   "IC" : "$ic",
                                   "IV" : "$iv",
                                   "COL" : "$col",
                                   "IM" : "$im",
                                   "CL" : "$cl",
                                   "TOT" : "$tot",
                                   "CAN" : "$can",
                                   "ID" : "$id",
                                   "TIP" : "$tip",
                                   "CU" : "$cu",
                                   "IP" : "$ip",
                                   "IdPerLog" : "$IdPerLog",
                                   "TK" : "$TK"
                            }
                     """.trimIndent()
    }
}
