package academic

import com.google.gson.annotations.SerializedName

data class CategoryExpedientItem (
    @SerializedName("IdExpPsiCat")
    var IdExpPsiCat: String? = null,

    @SerializedName("Cat")
    var Cat: String? = null,

    @SerializedName("Col")
    var Col: String? = null,
)
