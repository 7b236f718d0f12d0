/*
 * Standalone two-field body that Gson writes as U and C from the non-null constructor values.
 */
package pe.telbevio.modules.http.header

import com.google.gson.annotations.SerializedName

class UserCodeHeader(u: String, c: String) {

    @SerializedName("U")
    private val user: String
    @SerializedName("C")
    private val code: String

    init {
        this.user = u;
        this.code = c;
    }

}
