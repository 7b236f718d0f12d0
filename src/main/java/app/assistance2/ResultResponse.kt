/*
 * An ApiResponse whose JSON "Resultado" array Gson reads into a list of strings.
 */
package app.assistance2

import app.base.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ResultResponse(
    @SerializedName("Resultado")
    @Expose
    var result:ArrayList<String>
):ApiResponse()
