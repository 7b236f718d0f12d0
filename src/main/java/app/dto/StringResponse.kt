/*
 * Wraps an ApiResponse whose Resultado value decodes directly to a single string.
 */
package app.dto

import app.base.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class StringResponse (

    @Expose @SerializedName("Resultado")
    var result: String

): ApiResponse()
