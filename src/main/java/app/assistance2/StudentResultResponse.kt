/*
 * Gson response extending ApiResponse that carries the Resultado list of students.
 */
package app.assistance2

import app.base.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class StudentResultResponse(
    @SerializedName("Resultado")
    @Expose
    var result: List<AssistanceManualFilterStudent>

) : ApiResponse()
