package app.settings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** One configuration entry: its code and value (an empty entry when the server sends none). */
class Settings(
    @field:Expose @field:SerializedName("Cod") var code: String? = null,
    @field:Expose @field:SerializedName("Val") var value: String? = null
)
