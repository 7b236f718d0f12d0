package academic

import com.google.gson.annotations.SerializedName

/**
 * One way of showing a student's psychology expedients ("_LISTADO", "_POR_CATEGORIAS", ...):
 * its code and its caption.
 */
data class TipItem(
    @SerializedName("IdTipVis")
    var idTipVis: String? = null,
    @SerializedName("Tip")
    var tip: String? = null
)
