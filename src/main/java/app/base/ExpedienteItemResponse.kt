/*
 * Gson response model whose "Resultado" field is read into a LoginUser.
 */
package app.base

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ExpedienteItemResponse(@Expose
                             @SerializedName("Resultado")
                             var result: LoginUser) : ApiResponse()
