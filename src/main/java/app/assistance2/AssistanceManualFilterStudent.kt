/*
 * Gson model of one student row, with each property bound to its JSON key by SerializedName and
 * marked Expose.
 */
package app.assistance2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The constructor takes all seven values as non-null Strings and gives none of them a default.
 */
data class AssistanceManualFilterStudent(
    @SerializedName("IdAlu")
    @Expose
    var idAlu: String,
    @SerializedName("IdAluCicLec")
    @Expose
    var idAluCicLec: String,
    @SerializedName("CodAlu")
    @Expose
    var codAlu: String,
    @SerializedName("Alu")
    @Expose
    var alu: String,
    @SerializedName("Gra")
    @Expose
    var gra: String,
    @SerializedName("Sec")
    @Expose
    var sec: String,
    @SerializedName("IdSec")
    @Expose
    var idSec: String
)
