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
     * Sorts newest first. If d1 is 200 and d2 is 100, it returns -1, so this one comes first. An
     * unparseable date on either side returns 0.
     */
    override operator fun compareTo(other: ExpedienteSummary): Int {
        val d1 = AppHelper.parseFlexibleDate(fecExp)
        val d2 = AppHelper.parseFlexibleDate(other.fecExp)
        if (d1 == null || d2 == null) return 0
        return if (d2.time < d1.time) -1 else if (d2.time == d1.time) 0 else 1
    }
}
