package app.assistance2

import app.base.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** Server reply whose Resultado holds an attendance summary. */
class AssistanceSummaryResponse(
    @field:Expose @field:SerializedName("Resultado") var result: Any
) : ApiResponse()
