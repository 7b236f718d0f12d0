/*
 * Gson response wrapper that adds a ManageVisitingBase, read from "Resultado", to ApiResponse.
 */
package app.visiting

import app.base.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ManageVisitingResponse(
    @Expose
    @SerializedName("Resultado")
    var result: ManageVisitingBase
) : ApiResponse()
