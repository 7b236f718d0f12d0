package app.academic

import app.base.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ComboListResponse(result: ArrayList<ComboOption>) : ApiResponse() {

    /**
     * Gson fills "Resultado" reflectively, so a missing key leaves this null despite its type.
     */
    @Expose
    @SerializedName("Resultado")
    var result: ArrayList<ComboOption> = result

}
