/*
 * Gson model for one record with three nullable strings, each read from the JSON key named in its
 * @SerializedName and marked @Expose.
 */
package app.visiting

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CounterVisitingItem (
    @Expose
    @SerializedName("IdPerEnc")
    var idPerEnc: String?,

    @Expose
    @SerializedName("DesCod")
    var desCod: String?,

    @Expose
    @SerializedName("CodPer")
    var codPer: String?

    ) {
    /**
     * Prints the same text a data class's generated toString would.
     */
    override fun toString(): String {
        return ("CounterVisitingItem(idPerEnc=" + idPerEnc + ", desCod=" + desCod + ", codPer=" + codPer + ")")
    }
}
