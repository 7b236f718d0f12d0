/*
 * An ApiResponse whose Resultado key is a nullable string; toString prints only that field.
 */
package academic

import app.base.ApiResponse
import com.google.gson.annotations.SerializedName

data class ExpedientsFilesBase(
    @SerializedName("Resultado") var result: String?
) : ApiResponse() {
    override fun toString(): String = "ExpedientsFilesBase(result=$result)"
}
