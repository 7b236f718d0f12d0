/*
 * Gson response model whose "Resultado" field is a list of ExpedienteSummary entries.
 */
package app.base

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ExpedienteListResponse(@Expose
                             @SerializedName("Resultado")
                             var result: List<ExpedienteSummary>) : ApiResponse()
