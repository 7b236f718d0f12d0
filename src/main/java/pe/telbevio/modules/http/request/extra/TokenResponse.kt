/*
 * Extends ApiResponse with the TokenList that Gson reads from the JSON "Resultado" key.
 */
package pe.telbevio.modules.http.request.extra

import app.base.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TokenResponse (
    @SerializedName("Resultado")
    @Expose
    var result: TokenList
) : ApiResponse()
