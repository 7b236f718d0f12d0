/*
 * Carries the permission-type records read from the JSON key Resultado, plus the members inherited
 * from ApiResponse.
 */
package app.assistance2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.base.ApiResponse

class AssistanceTypePermissionResponse (
    @SerializedName("Resultado") @Expose var result : ArrayList<AssistanceTypePermissionItem>
) : ApiResponse()
