/*
 * Extends ApiResponse, adding the Resultado JSON key as one nullable string.
 */
package academic

import app.base.ApiResponse
import com.google.gson.annotations.SerializedName

data class ExpedientsUrlZipBase (
        @SerializedName("Resultado")
        var result: String?
) : ApiResponse()
