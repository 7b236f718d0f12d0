/*
 * Decodes a sanction summary with two string identifiers, the integer MatPre and the
 * MaterialesSancionados array; absent keys stay null.
 */
package app.dto

import com.google.gson.annotations.SerializedName

class SanctionSummary (

    @SerializedName("MatPre")
    var matPre: Int? = null,

    @SerializedName("IdSecc")
    var idSec: String? = null,

    @SerializedName("IdGra")
    var idGra: String? = null,

    @SerializedName("MaterialesSancionados")
    var matSan: ArrayList<SanctionFilter>? = null

)
