/*
 * Gson model for one reception entry, with an ordering that sorts by its fec string. compareTo
 * parses both dates with AppHelper.parseFlexibleDate, so sorting a list of these puts the most
 * recent entries first. id is the only field with a non-null type; the others are nullable.
 */
package app.visiting

import app.helper.AppHelper
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ReceptionItem(
    @Expose
    @SerializedName("IdCou")
    var id: String,

    @Expose
    @SerializedName("Tip")
    var tip: String?,

    @Expose
    @SerializedName("Asu")
    var asu: String?,

    @Expose
    @SerializedName("Det")
    var det: String?,

    @Expose
    @SerializedName("Usu")
    var usu: String?,

    @Expose
    @SerializedName("Fec")
    var fec: String?,

    @Expose
    @SerializedName("Emp")
    var emp: String?,

    @Expose
    @SerializedName("Lei")
    var lei: Boolean?,

    @Expose
    @SerializedName("FecCre")
    var fecCre: String?,

    @Expose
    @SerializedName("FecLec")
    var fecLec: String?,

    @Expose
    @SerializedName("UsuCre")
    var usuCre: String?


    )
    : Comparable<ReceptionItem> {
    // Newest date first; items whose dates cannot be parsed sort last and compare as equal to each other.
    override fun compareTo(other: ReceptionItem): Int {
        // Dates are parsed again on every comparison and never cached, so a sort parses each fec
        // many times.
        val date1 = AppHelper.parseFlexibleDate(fec)
        val date2 = AppHelper.parseFlexibleDate(other.fec)

        return when {
            // The operands are swapped to give descending order: if this date is later,
            // date2.compareTo(date1) is negative and this item comes first.
            date1 != null && date2 != null -> date2.compareTo(date1)
            // Only this date parsed, so this item goes ahead of the one that failed.
            date1 != null -> -1
            date2 != null -> 1
            else -> 0
        }

    }

    /**
     * Lists fields in a different order from their declaration, with fec after usu.
     */
    override fun toString(): String {
        return ("ReceptionItem(id=" + id + ", tip=" + tip + ", asu=" + asu + ", det=" + det + ", usu=" + usu + ", fec=" + fec
                + ", emp=" + emp + ", lei=" + lei + ", fecCre=" + fecCre + ", fecLec=" + fecLec + ", usuCre=" + usuCre + ")")
    }

}
