/*
 * Wraps an ApiResponse whose "Resultado" JSON array Gson fills as a list of AssistanceRecord
 * items.
 */
package app.assistance2

import app.base.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * @property result - <code>List<AssistanceRecord></code>
 */
class
AssistanceResponse(
		@field:Expose @field:SerializedName("Resultado") var result: List<AssistanceRecord>
): ApiResponse()
