package app.settings

import app.base.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** Server reply whose Resultado holds a list of settings. */
class SettingsListResponse(
    @field:Expose @field:SerializedName("Resultado") var result: ArrayList<Settings>
) : ApiResponse()
