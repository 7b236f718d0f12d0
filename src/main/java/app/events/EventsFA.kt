/*
 * Gson-mapped event record whose natural order puts the larger fecIni string first, so sorting
 * gives a descending order by start value.
 */
package app.events

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class EventsFA(

    @Expose
    @SerializedName("IdEve")
    var idEve: String,

    @Expose
    @SerializedName("IdCicLec")
    var idCicLec: String,

    @Expose
    @SerializedName("Nom")
    var nom: String,

    @Expose
    @SerializedName("FecIni")
    var fecIni: String,

    @Expose
    @SerializedName("FecFin")
    var fecEnd: String,

    @Expose
    @SerializedName("Loc")
    var loc: String,

    @Expose
    @SerializedName("NroHij")
    var nroHij: Int,

    @Expose
    @SerializedName("AsiFam")
    var asiFam: Boolean

) : Comparable<EventsFA> {
    override operator fun compareTo(other: EventsFA): Int {
        // The operands are swapped to reverse the order. With this.fecIni "a" and other.fecIni
        // "b", the result is positive, so this record sorts after the other.
        return other.fecIni.compareTo(this.fecIni)
    }
}
