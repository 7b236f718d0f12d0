/*
 * Maps the "Resultado" JSON array to a list of StudentRecord and extends ApiResponse.
 */
package app.response2

import app.base.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class StudentResult(
    @field:SerializedName("Resultado")
    @field:Expose
    var result: ArrayList<StudentRecord>,
) : ApiResponse()
