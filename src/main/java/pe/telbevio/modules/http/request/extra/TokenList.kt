/*
 * Gson model holding the "Cod" and "TK" JSON values; both properties are nullable.
 */
package pe.telbevio.modules.http.request.extra

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TokenList(
    @SerializedName("Cod")
    @Expose
    var cod: String?,
    @SerializedName("TK")
    @Expose
    var tkFb: String?
)
