/*
 * Groups the OcuTut flag and a list of CommentItem records into one Gson-mapped object.
 */
package comment

import com.google.gson.annotations.SerializedName

data class CommentItemRequest (
    @SerializedName("OcuTut") var OcuTut:Boolean?=null,
    @SerializedName("Comentarios") var Comentarios: ArrayList<CommentItem> =
        ArrayList()
)
