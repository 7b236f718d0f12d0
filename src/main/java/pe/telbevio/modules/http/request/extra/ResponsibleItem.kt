/*
 * Gson model of one entry whose properties read the JSON keys named in their SerializedName
 * annotations; a key missing from the JSON leaves its property null.
 */
package pe.telbevio.modules.http.request.extra

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ResponsibleItem(
    @SerializedName("IdPerEnc")
    @Expose
    val idPerEnc: String? = null,
    @SerializedName("TipPer")
    @Expose
    val tipPer: String? = null,
    @SerializedName("VinInt")
    @Expose
    val vinInt: String? = null,
    @SerializedName("Desc")
    @Expose
    val desc: String? = null,
)
