/*
 * Gson model whose one field reads the JSON key "Resultado", alongside whatever ApiResponse holds.
 */
package payment

import app.base.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GenerateURLPayOnlineRequest(@Expose
                            @SerializedName(value = "Resultado")
                            var resultado: String): ApiResponse()
