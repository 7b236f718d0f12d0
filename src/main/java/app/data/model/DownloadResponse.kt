/*
 * API response whose Resultado field carries a single downloaded file.
 */
package app.data.model

import app.base.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DownloadResponse(
    @Expose
    @SerializedName("Resultado")
    var result: DownloadFile
) : ApiResponse()
