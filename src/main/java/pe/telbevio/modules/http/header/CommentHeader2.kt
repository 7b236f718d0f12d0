/*
 * Open base for comment request bodies that Gson writes under IdCom, IdAluCicLec, Com, TipCom, Per
 * and NumCom; unlike most headers here it does not extend BaseHeader. Building an instance logs
 * its toString under the tag HEADER.
 */
package pe.telbevio.modules.http.header

import android.util.Log
import com.google.gson.annotations.SerializedName

open class CommentHeader2(idCom: String?, idAluCicLec: String?, com: String?, tipCom: String?, per: String, numCom: Int) {

    @SerializedName("IdCom")
    val idCom: String?
    @SerializedName("IdAluCicLec")
    val idAluCicLec: String?
    @SerializedName("Com")
    val com: String?
    @SerializedName("TipCom")
    val tipCom: String?
    @SerializedName("Per")
    val per: String
    @SerializedName("NumCom")
    val numCom: Int

    init {
        this.idCom = idCom;
        this.idAluCicLec = idAluCicLec;
        this.com = com;
        this.tipCom = tipCom;
        this.per = per;
        this.numCom = numCom;

        // Runs during construction, after all six fields are set. Because toString is open, a
        // subclass instance is logged here through the subclass's override.
        Log.d("HEADER", this.toString())
    }

    /**
     * trimIndent removes the shared leading whitespace, and NumCom is printed inside quotes even
     * though it is an Int.
     */
    override fun toString(): String {
        return """
                    RegisterCommentTutItemHeader  {
                       "IdCom" : "$idCom",
                       "IdAluCicLec" : "$idAluCicLec",
                       "Com" : "$com",
                       "TipCom" : "$tipCom",
                       "Per" : "$per",
                       "NumCom" : "$numCom"
                     }
                    """.trimIndent()
    }


}
