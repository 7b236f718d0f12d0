/*
 * Extends ApiResponse with the Resultado array, parsed as a list of PermissionEdit objects.
 */
package app.assistance2

import app.base.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PermissionResponse (
    @SerializedName("Resultado") @Expose var result: ArrayList<PermissionEdit>) : ApiResponse() {


}
