/*
 * API response whose Resultado field carries the list of supply items.
 */
package app.data.model

import app.base.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UtilsAdmResponse(
    @Expose
    @SerializedName("Resultado")
    var result: List<UtilsAdmItem>
) : ApiResponse()
