/*
 * Holds one child entry that Gson reads from a JSON object, mapping the keys IdPerRef, IdPer, Des
 * and UsuCodigo onto four string properties marked with @Expose.
 */
package app.messages.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ChildMa (

    @SerializedName("IdPerRef")
    @Expose
    var idPerRef: String,

    @SerializedName("IdPer")
    @Expose
    var idPer: String,

    @SerializedName("Des")
    @Expose
    var des: String,

    @SerializedName("UsuCodigo")
    @Expose
    var usu: String

) {
    /**
     * Lists all four fields under the label ChildMA, replacing the text the data class would
     * generate.
     */
    override fun toString(): String {
        return "ChildMA(" +
                "idPerRef=$idPerRef, " +
                "idPer=$idPer, " +
                "des=$des, " +
                "usu=$usu" +
                ")"
    }
}
