package academic

import com.google.gson.annotations.SerializedName

/**
 * One category a psychology expedient can be filed under, as listed by Listar_TipoCategoria.
 */
data class CategoryItem(
    @SerializedName("IdExpPsiCat")
    var idExpPsiCat: String? = null,
    @SerializedName("Cat")
    var cat: String? = null,
    @SerializedName("Col")
    var col: String? = null
)
