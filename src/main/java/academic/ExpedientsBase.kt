/*
 * Reads an ExpedientResult from the Resultado key of an ApiResponse.
 */
package academic

import app.base.ApiResponse
import com.google.gson.annotations.SerializedName

data class ExpedientsBase(
    @SerializedName("Resultado") var result: ExpedientResult
) : ApiResponse()
