package academic

import com.google.gson.annotations.SerializedName

/**
 * The visualization types offered for a student's psychology expedients, and the one in use
 * (tipVis, changed when the user picks another type).
 */
data class ItemSet(
    @SerializedName("TipVis")
    var tipVis: String? = null,
    @SerializedName("TipoVisualizacion")
    var tipoVisualizacion: ArrayList<TipItem> = arrayListOf()
)
