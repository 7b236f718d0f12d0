/*
 * Has the same shape as StringResponse: an ApiResponse whose Resultado value is one string.
 */
package app.dto

import app.base.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TextResponse (

    @Expose @SerializedName("Resultado")
    var result: String

): ApiResponse()
