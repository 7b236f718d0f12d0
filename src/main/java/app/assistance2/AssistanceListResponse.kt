package app.assistance2

import app.base.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** Server reply whose Resultado holds a list of attendance records. */
class AssistanceListResponse(
    @field:Expose @field:SerializedName("Resultado") var result: ArrayList<Any>? = null
) : ApiResponse()
