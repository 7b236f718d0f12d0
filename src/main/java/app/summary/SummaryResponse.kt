package app.summary

import app.base.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** Server reply whose Resultado holds a summary. */
class SummaryResponse(
    @field:Expose @field:SerializedName("Resultado") var res: Any
) : ApiResponse()
