package comment

import app.base.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply of /Familia/MisHijosMobile/ListaComentarios: Resultado holds a child's comments of the
 * period.
 */
class CommentResponse(
    @field:Expose @field:SerializedName("Resultado") var result: ArrayList<CommentItem>? = null
) : ApiResponse()
