/*
 * Batch body that sends a list of StudentEventHeader entries under ObjListAsi, together with
 * UsrCr, MaqCr, IdCicLec and the BaseHeader credentials.
 */
package pe.telbevio.modules.http.header

import com.google.gson.annotations.SerializedName

class EventQrHeader(usrCr: String?, maqCr: String, idCicLec: String?, idPerLog: String?, tk: String?, items: ArrayList<StudentEventHeader>?)
    : BaseHeader(idPerLog, tk) {

    /**
     * Holds the caller's list reference, so changes made to that list before serialization appear
     * in the body.
     */
    @SerializedName("ObjListAsi")
    private val items: ArrayList<StudentEventHeader>?
    @SerializedName("UsrCr")
    private val  usrCr: String?
    @SerializedName("MaqCr")
    private val  maqCr: String
    @SerializedName("IdCicLec")
    private val  idCicLec: String?


    init {
        this.items = items
        this.maqCr = maqCr
        this.usrCr = usrCr
        this.idCicLec= idCicLec
    }

    /**
     * Prints ObjListAsi as an empty string instead of walking the list, so the log length does not
     * grow with the number of items.
     */
    override fun toString(): String {
        return """
                            EventQRHeader{
                                   "ObjListAsi" : "",
                                   "IdCicLec" : "$idCicLec",
                                   "UsrCr" : "$usrCr",
                                   "MaqCr" : "$maqCr",
                                   "IdPerLog" : "$IdPerLog",
                                   "TK" : "$TK"
                            }
                     """
    }
}
