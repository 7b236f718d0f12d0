/*
 * Gson fills result with EventsParent records read from the Resultado key, on top of ApiResponse.
 */
package app.events

import app.base.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EventsResponse(
    @SerializedName("Resultado")
    @Expose
    var result: List<EventsParent>
) : ApiResponse()
