/*
 * An ApiResponse whose Resultado key Gson reads into a MaterialResult.
 */
package app.dto

import app.base.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ObjectResponse(
    @Expose
    @SerializedName("Resultado")
    var result: MaterialResult
): ApiResponse()
