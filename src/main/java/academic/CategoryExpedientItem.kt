/*
 * Category record mapped by exact JSON key names, where any key that is absent leaves its field
 * null.
 */
package academic

import com.google.gson.annotations.SerializedName

data class CategoryExpedientItem (
    @SerializedName("IdExpPsiCat")
    var idExpPsiCat: String? = null,

    @SerializedName("Cat")
    var cat: String? = null,

    @SerializedName("Col")
    var col: String? = null,
)
