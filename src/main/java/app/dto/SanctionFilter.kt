/*
 * Gson writes these three nullable strings as Tit, FecIniSan and FecFinSan, leaving nulls out by
 * default.
 */
package app.dto

import com.google.gson.annotations.SerializedName

class SanctionFilter(
    @SerializedName("Tit")
    var tit: String? = null,
    @SerializedName("FecIniSan")
    var fecIni: String? = null,
    @SerializedName("FecFinSan")
    var fecEnd: String? = null
)
