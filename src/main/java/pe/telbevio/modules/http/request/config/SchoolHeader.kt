package pe.telbevio.modules.http.request.config

class SchoolHeader(
    var code: String? = null,
    var idSchool: String? = null,
    var ti: String? = null,
    var subTit: String? = null
) {
    // Title text, or an empty string when no title is set
    val tit: String
        get() {
            return try {
                // Read once into a local, so the null check and the result see one value.
                val x = this.ti
                x ?: ""
            } catch (ex: Exception) {
                ""
            }
        }
}
