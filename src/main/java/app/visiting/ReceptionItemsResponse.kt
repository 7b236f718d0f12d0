/*
 * Gson model of an API response whose "Resultado" array is read into a list of ReceptionItem.
 */
package app.visiting

import app.base.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ReceptionItemsResponse(

        @Expose
        @SerializedName("Resultado")
        var result: ArrayList<ReceptionItem>) : ApiResponse()
