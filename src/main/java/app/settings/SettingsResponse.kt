package app.settings

import app.base.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** Server reply whose Resultado holds one settings entry. */
class SettingsResponse(
    @field:Expose @field:SerializedName("Resultado") var resultado: Settings? = null
) : ApiResponse()
