/*
 * Holds one record Gson reads from keys such as IdEve and Nom, keeping all six values as strings.
 */
package app.events

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class EventsParent(
    @SerializedName("IdEve")
    @Expose
    var idEve: String,

    @SerializedName("Cod")
    @Expose
    var cod: String,

    @SerializedName("Nom")
    @Expose
    var nom: String,

    @SerializedName("IdPer")
    @Expose
    var idPer: String,

    @SerializedName("NumDoc")
    @Expose
    var numDoc: String,

    @SerializedName("VinInt")
    @Expose
    var vinInt: String
) {
    /**
     * Example: "_A_B_" becomes " A B " after replace, then "A B" after trim.
     */
    val vinInts: String
        get() = vinInt.replace("_", " ").trim()
}
