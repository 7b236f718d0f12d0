/*
 * Extends ApiResponse with a String that Gson reads from Resultado.
 */
package app.dto

import app.base.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class StringResponse2(
    @Expose
    @SerializedName("Resultado")
    var result: String
): ApiResponse()
