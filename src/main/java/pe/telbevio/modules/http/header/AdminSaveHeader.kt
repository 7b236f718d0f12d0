/*
 * Builds a request body whose fields Gson writes under their @SerializedName keys, adding
 * IdCicLec, UsrCr, MaqCr and a list of ListDetailHeader entries to the idPerLog and tk passed to
 * BaseHeader. Every field is assigned in init, which then logs toString. That text prints TK as
 * *** and ObjList as an empty value, while objListToString renders the entries separately.
 */
package pe.telbevio.modules.http.header

import android.util.Log
import com.google.gson.annotations.SerializedName

class AdminSaveHeader (
    idCicLec: String?,
    usrCr: String?,
    maqCr: String,
    idPerLog: String?,
    tk: String?,
    objList: ArrayList<ListDetailHeader>
) : BaseHeader(idPerLog, tk) {

    @SerializedName("IdCicLec")
    private val idCicLec: String?

    @SerializedName("UsrCr")
    private val usrCr: String?

    @SerializedName("MaqCr")
    private val maqCr: String

    @SerializedName("ObjList")
    private val objList: List<ListDetailHeader>

    init {
        this.idCicLec  = idCicLec
        this.usrCr     = usrCr
        this.maqCr     = maqCr
        this.objList   = objList

        // The log call comes after the assignments so toString sees the set values; placed
        // earlier, the fields would print as null.
        Log.d("HEADER", toString())
    }

    // Each entry of objList followed by a comma
    fun objListToString() : String {
        // Two entries A and B give "A,B," with the comma after the last one too; an empty list
        // gives an empty string.
        val sb = StringBuffer()
        for (obj in objList) {
            sb.append(obj.toString());
            sb.append(",")
        }
        return sb.toString()
    }

    override fun toString(): String {
        return  """
                            UtilsAdmSave{
                                   "IdCicLec" : "$idCicLec",
                                   "UsrCr" : "$usrCr",
                                   "MaqCr" : "$maqCr",
                                   "ObjList" : "",
                                   "IdPerLog" : "$IdPerLog",
                                   "TK" : "***"
                            }
                     """.trimIndent()
    }
}
