/*
 * Body made of four required strings, sent as IA, IACL, FEI and FEF, plus the BaseHeader
 * credentials.
 */
package pe.telbevio.modules.http.header

import com.google.gson.annotations.SerializedName

class ListDayByTypeHeader(ia: String, iacl: String, fei: String, fef: String, idPerLog: String?, tk: String?): BaseHeader(idPerLog, tk) {

    @SerializedName("IA")
    private val ia: String
    @SerializedName("IACL")
    private val iacl: String
    @SerializedName("FEI")
    private val fei: String
    @SerializedName("FEF")
    private val fef: String

    /**
     * All four parameters are non-null, so callers must supply each one. FEI and FEF are passed
     * through as given, with no format check here.
     */
    init {
        this.ia = ia
        this.iacl = iacl;
        this.fei = fei;
        this.fef = fef;
    }

    /**
     * The log text mirrors the four keys along with the inherited IdPerLog and TK.
     */
    override fun toString(): String {
        return """
                             ListDayByTypeHeader{
                                   "IA" : "$ia",
                                   "IACL":"$iacl",
                                   "FEI" : "$fei",
                                   "FEF":"$fef",
                                   "IdPerLog" : "$IdPerLog",
                                   "TK" : "$TK"
                            }
                     """
    }
}
