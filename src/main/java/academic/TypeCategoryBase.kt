/*
 * Extends ApiResponse with a non-nullable Resultado holding a TypeCategory.
 */
package academic

import app.base.ApiResponse
import com.google.gson.annotations.SerializedName

data class TypeCategoryBase(
        @SerializedName("Resultado")
        var result: TypeCategory
) : ApiResponse()
