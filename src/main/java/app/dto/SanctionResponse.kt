/*
 * Wraps an ApiResponse whose Resultado value decodes to one sanction summary object, not a list.
 */
package app.dto

import app.base.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SanctionResponse (

    @Expose @SerializedName("Resultado")
    var result: SanctionSummary

): ApiResponse()
