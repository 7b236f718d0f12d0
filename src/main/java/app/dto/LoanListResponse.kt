/*
 * Wraps an ApiResponse whose Resultado JSON array decodes to a list of loan records.
 */
package app.dto

import app.base.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LoanListResponse (

    @Expose @SerializedName("Resultado")
    var result: ArrayList<LoanRecord>

): ApiResponse()
