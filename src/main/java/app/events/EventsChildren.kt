/*
 * Gson-mapped child event entry, with each property bound to the JSON name given in its
 * SerializedName annotation.
 */
package app.events

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class EventsChildren(
    @Expose
    @SerializedName("IdEve")
    var idEve: String,

    @Expose
    @SerializedName("Cod")
    var cod: String,

    @Expose
    @SerializedName("Nom")
    var nom: String,

    @Expose
    @SerializedName("IdPer")
    var idPer: String
)
