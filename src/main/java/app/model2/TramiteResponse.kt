/*
 * Wraps an ApiResponse whose Resultado JSON field is parsed into a PublicationPage2.
 */
package app.model2

import app.base.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TramiteResponse(
    @field:Expose @field:SerializedName("Resultado") var result: PublicationPage2
) : ApiResponse()
