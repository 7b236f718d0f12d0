package app.base

import app.helper.AppHelper
import com.google.gson.annotations.SerializedName

class ExpedienteSummary(@SerializedName("IdExpAca")
                        var idExpAca: String?,
                        @SerializedName("Tit")
                        var tit: String?,
                        @SerializedName("FecExp")
                        var fecExp: String?,
                        @SerializedName("LeiFam")
                        var leiFam: Boolean?,
                        @SerializedName("Usu")
                        var usu: String?,
                        @SerializedName("VisFam")
                        var visFam: Boolean?) : Comparable<ExpedienteSummary> {
    /**
     * Sorts newest first. If date is 200 and otherDate is 100, it returns -1, so this one comes first. An
     * unparseable date on either side returns 0.
     */
    override operator fun compareTo(other: ExpedienteSummary): Int {
        val date = AppHelper.parseFlexibleDate(fecExp)
        val otherDate = AppHelper.parseFlexibleDate(other.fecExp)
        if (date == null || otherDate == null) return 0
        return if (otherDate.time < date.time) -1 else if (otherDate.time == date.time) 0 else 1
    }
}
