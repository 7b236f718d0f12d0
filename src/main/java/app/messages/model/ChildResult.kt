/*
 * Adds to the ApiResponse fields a Resultado JSON array, which Gson parses into ChildMa entries.
 */
package app.messages.model

import app.base.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ChildResult  (

    @SerializedName("Resultado")
    @Expose
    var result: List<ChildMa>

) : ApiResponse()
