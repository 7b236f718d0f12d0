/*
 * Body keyed by IdAsiPer, with IdCicLec, Maq and the BaseHeader credentials; the codUsu field is
 * written under the key CosUsu, both by Gson and in toString.
 */
package pe.telbevio.modules.http.header

import com.google.gson.annotations.SerializedName

class PermissionDeleteHeader2(idAsiPer: String, idCicLec: String?, maq: String?, codUsu: String?, idPerLog: String?, tk: String?): BaseHeader(idPerLog, tk) {

    @SerializedName("IdAsiPer")
    private val idAsiPer: String
    @SerializedName("IdCicLec")
    private val idCicLec: String?
    @SerializedName("Maq")
    private val maq: String?
    @SerializedName("CosUsu")
    private val codUsu: String?

    init {
        this.idAsiPer = idAsiPer
        this.idCicLec = idCicLec;
        this.maq = maq;
        this.codUsu = codUsu
    }

    /**
     * Returns indented, JSON-like text for logs, where nullable fields appear as null in quotes
     * and TK is printed as it stands.
     */
    override fun toString(): String {

        val r = """
                   PermissionDeleteHeader{
                       "IdAsiPer" : "$idAsiPer",
                       "IdCicLec": "$idCicLec",
                       "Maq":"$maq",
                       "CosUsu":"$codUsu",
                       "IdPerLog" : "$IdPerLog",
                        "TK" : "$TK"
                      }
                     """
        return r

    }
}
