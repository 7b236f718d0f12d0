/*
 * Adds to the ApiResponse fields a Resultado JSON array, which Gson parses into ContactMa entries.
 */
package app.messages.model

import app.base.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ContactResult  (

    @SerializedName("Resultado")
    @Expose
    var result: List<ContactMa>

) : ApiResponse()
