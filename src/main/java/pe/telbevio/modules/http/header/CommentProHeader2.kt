/*
 * Comment body whose TipCom is always _PROFESOR, adding IdCurAsi and IdPro to the fields that
 * CommentHeader2 serializes.
 */
package pe.telbevio.modules.http.header

import android.util.Log
import com.google.gson.annotations.SerializedName

class CommentProHeader2(idCurAsi: String?, idPro: String?, idCom: String?, idAluCicLec: String?, com: String?, per: String, numCom: Int): CommentHeader2(idCom, idAluCicLec, com, "_PROFESOR", per, numCom) {

    @SerializedName("IdCurAsi")
    private val idCurAsi: String?
    @SerializedName("IdPro")
    private val idPro: String?

    init {
        this.idCurAsi = idCurAsi;
        this.idPro = idPro

        // Logs a second time, now with idCurAsi and idPro set, because the base constructor has
        // already logged once.
        Log.d("HEADER", this.toString())
    }

    /**
     * Lists the base fields and this class's own fields together; unlike the base version it
     * applies no trimIndent.
     */
    override fun toString(): String {
        return """
                    RegisterCommentProItemHeader  {
                       "IdCom" : "$idCom",
                       "IdAluCicLec" : "$idAluCicLec",
                       "Com" : "$com",
                       "TipCom" : "$tipCom",
                       "Per" : "$per",
                       "NumCom" : "$numCom",
                       "IdCurAsi" : "$idCurAsi",
                       "IdPro" : "$idPro",
                     }
                    """
    }

}
