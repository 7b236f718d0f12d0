/*
 * Extends ApiResponse with a LibraryMaterial read from the Resultado key.
 */
package app.dto

import app.base.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RecordResponse(
    @Expose
    @SerializedName("Resultado")
    var result: LibraryMaterial
): ApiResponse()
