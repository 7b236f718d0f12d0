/*
 * Wraps the Resultado JSON key as a CommentTutBase inside an ApiResponse subtype.
 */
package comment

import app.base.ApiResponse
import com.google.gson.annotations.SerializedName

data class CommentTutBaseRequest(

    @SerializedName("Resultado")
    var Resultado	: CommentTutBase? = CommentTutBase(),

    ) : ApiResponse()
