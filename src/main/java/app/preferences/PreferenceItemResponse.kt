package app.preferences

import app.base.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** Server reply whose Resultado holds one preference. */
class PreferenceItemResponse(
    @field:Expose @field:SerializedName("Resultado") var result: Any
) : ApiResponse()
