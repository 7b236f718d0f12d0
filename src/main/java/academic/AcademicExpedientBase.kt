/*
 * Gson model for one page of expedient items, with three nullable Int paging counters and three
 * nullable Boolean flags.
 */
package academic

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-arg constructor; fields absent from the
 * JSON stay null or an empty list.
 */
data class AcademicExpedientBase(

    @SerializedName("TotPub")
    var TotPub: Int? = null,

    @SerializedName("TotPag")
    var totPag: Int? = null,

    @SerializedName("PagAct")
    var PagAct: Int? = null,

    @SerializedName("PueCre")
    var PueCre: Boolean? = null,

    @SerializedName("PueEdi")
    var PueEdi: Boolean? = null,

    @SerializedName("PueEli")
    var PueEli: Boolean? = null,

    @SerializedName("Expedientes")
    var Expedientes: ArrayList<AcademicExpedientItem> = arrayListOf()

)
