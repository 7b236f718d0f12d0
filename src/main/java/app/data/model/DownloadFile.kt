/*
 * Holds a downloaded file's content as the string read from the ByteFile JSON field.
 */
package app.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DownloadFile(
    @Expose
    @SerializedName("ByteFile")
    var data: String
) {
    override fun toString(): String {
        return "DownloadUtilsFile(data=$data)"
    }
}
