/*
 * API response whose JSON "Resultado" array is mapped to a list of EventsChildren entries.
 */
package app.events

import app.base.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EventsChildrenResponse(
    @Expose
    @SerializedName("Resultado")
    var result: List<EventsChildren>

) : ApiResponse()
