/*
 * Binds the MosCat flag and TipoCategoria list; the list starts empty, not null.
 */
package academic

import com.google.gson.annotations.SerializedName

data class  TypeCategory (
        @SerializedName("MosCat")
        var mosCat: Boolean? = null,
        @SerializedName("TipoCategoria")
        var tipoCategoria: ArrayList<CategoryItem> = arrayListOf()
)
