/*
 * API response whose JSON "Resultado" array is mapped to a list of EventsFA records.
 */
package app.events

import app.base.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EventsFaResponse(
    @Expose
    @SerializedName("Resultado")
    var result: List<EventsFA>

) : ApiResponse()
