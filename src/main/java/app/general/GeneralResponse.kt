package app.general

import app.base.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** Server reply whose Resultado holds a general document. */
class GeneralResponse(
    @field:Expose @field:SerializedName("Resultado") var resultado: Any
) : ApiResponse()
