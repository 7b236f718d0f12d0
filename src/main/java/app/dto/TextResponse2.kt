/*
 * Same shape as StringResponse2: an ApiResponse carrying Resultado as a String.
 */
package app.dto

import app.base.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TextResponse2(
    @Expose
    @SerializedName("Resultado")
    var result: String
): ApiResponse()
