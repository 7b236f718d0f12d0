package pe.telbevio.modules.http.request.config

import com.google.gson.annotations.SerializedName

/** One configuration entry of a screen: its code and title. */
data class ConfigEntry(
    @SerializedName("Cod") var cod: String? = null,
    @SerializedName("Tit") var tit: String? = null
)
