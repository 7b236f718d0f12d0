/*
 * Four nullable strings that Gson binds to the JSON keys IdMatTem, IdMat, IdTem and Tem.
 */
package app.dto

import com.google.gson.annotations.SerializedName

class MaterialTemplate(
    @SerializedName("IdMatTem")
    var idMatTem: String? = null,
    @SerializedName("IdMat")
    var idMat: String? = null,
    @SerializedName("IdTem")
    var idTem: String? = null,
    @SerializedName("Tem")
    var tem: String? = null
)
