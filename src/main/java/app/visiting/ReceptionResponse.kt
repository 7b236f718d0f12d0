/*
 * Gson response wrapper holding a CounterVisitingBase under "Resultado"; @field: puts both
 * annotations on the backing field.
 */
package app.visiting

import app.base.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ReceptionResponse(
    @field:Expose
    @field:SerializedName("Resultado")
    var result: CounterVisitingBase
) : ApiResponse()
