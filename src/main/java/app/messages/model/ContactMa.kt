/*
 * Holds one contact that Gson reads from JSON as five string fields. Display code can turn it into
 * a UserMessage, and lists of contacts sort by their des text.
 */
package app.messages.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import pe.telbevio.tools.constructors.People.UserMessage

data class ContactMa (

    @SerializedName("IdPer")
    @Expose
    var idPer: String,

    @SerializedName("Des")
    @Expose
    var des: String,

    @SerializedName("UsuCodigo")
    @Expose
    var usu: String,

    @SerializedName("TipPer")
    @Expose
    var tipPer: String,

    @SerializedName("IdPerRef")
    @Expose
    var idPerRef: String

) : Comparable<ContactMa>{

    /**
     * Passes usu, des twice and idPerRef in their slots, with empty strings in the other text
     * slots and false as the last argument.
     */
    fun toUserMessage() = UserMessage (
        usu,
        des,
        "",
        "",
        des,
        "",
        "",
        idPerRef,
        false
    )

    /**
     * Compares case-insensitively after trimming, so " Ana" and "ana" return 0.
     */
    override fun compareTo(other: ContactMa): Int {
        val des1 = des.trim().lowercase()
        val des2 = other.des.trim().lowercase()
        return des1.compareTo(des2)
    }

    override fun toString(): String {
        return "ContactMA(" +
                "idPer=$idPer, " +
                "des=$des, " +
                "usu=$usu, " +
                "tipPer=$tipPer, " +
                "idPerRef=$idPerRef" +
                ")"
    }

}
