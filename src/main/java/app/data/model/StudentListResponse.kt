/*
 * API response whose Resultado field carries the student list.
 */
package app.data.model

import app.base.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class StudentListResponse(
    @Expose
    @SerializedName("Resultado")
    var result: List<StudentByRole>
) : ApiResponse()
