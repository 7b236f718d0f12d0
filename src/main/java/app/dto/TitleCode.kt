/*
 * Pairs a title from key Tit with a lowercase-keyed code; either may be null.
 */
package app.dto

import com.google.gson.annotations.SerializedName

class TitleCode(
    @SerializedName("Tit")
    var tit: String? = null,

    @SerializedName("code")
    var code: String? = null
)
