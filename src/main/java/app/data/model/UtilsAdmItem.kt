/*
 * Supply line item parsed from JSON, carrying the Can and CanEnt amounts, the delivery date, notes
 * and order. The three body properties have no @Expose or SerializedName, so Gson set to require
 * @Expose skips them, and toString lists only the JSON-backed fields.
 */
package app.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.supplies.Supply

data class UtilsAdmItem(
    @Expose
    @SerializedName("IdLisUtiDet")
    var idLisUtiDet: String,
    @Expose
    @SerializedName("Con")
    var con: String,
    @Expose
    @SerializedName("Obs")
    var obs: String,
    @Expose
    @SerializedName("Can")
    var can: Double,
    @Expose
    @SerializedName("CanEnt")
    var canEnt: Double,
    @Expose
    @SerializedName("FecEnt")
    var fecEnt: String,
    @Expose
    @SerializedName("ObsEnt")
    var obsEnt: String,
    @Expose
    @SerializedName("Ord")
    var ord: Int
) : Supply() {
    /**
     * Declared outside the constructor, so the data class equals, hashCode and copy ignore these
     * three properties.
     */
    var error: String? = null
    var canEntNew: Double = 0.0
    var obsEntNew: String = ""

    override fun toString(): String {
        return "UtilsADM(" +
                "idLisUtiDet=$idLisUtiDet, " +
                "con=$con, " +
                "obs=$obs, " +
                "can=$can, " +
                "canEnt=$canEnt, " +
                "fecEnt=$fecEnt, " +
                "obsEnt=$obsEnt, " +
                "ord=$ord)"
    }
}
