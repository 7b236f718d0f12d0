/*
 * Gson response model whose "Resultado" field holds one ExpedienteDetail.
 */
package app.base

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DetailResponse(@Expose
                     @SerializedName("Resultado")
                     var result: ExpedienteDetail) : ApiResponse()
