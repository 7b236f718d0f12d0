package academic

import app.base.ApiResponse
import com.google.gson.annotations.SerializedName

/**
 * Answer of Listar_TipoVisualizacion: the visualization types under "Resultado".
 */
data class ExpedientsListBase(
    @SerializedName("Resultado")
    var result: ItemSet
) : ApiResponse()
