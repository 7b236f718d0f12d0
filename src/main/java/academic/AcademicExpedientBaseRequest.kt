/*
 * ApiResponse subclass whose "Resultado" JSON field holds the AcademicExpedientBase page.
 */
package academic

import app.base.ApiResponse
import com.google.gson.annotations.SerializedName

data class AcademicExpedientBaseRequest(

    @SerializedName("Resultado")
    var res: AcademicExpedientBase

): ApiResponse ()
