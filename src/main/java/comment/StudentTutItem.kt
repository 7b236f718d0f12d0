/*
 * Holds one student record read from JSON by Gson, where each annotation names the JSON key, and
 * any key left absent stays null; a list of CommentTutItem is kept alongside.
 */
package comment

import com.google.gson.annotations.SerializedName

data class StudentTutItem(
    @SerializedName("IdAlumCicLecEnc") var idAlumCicLecEnc: String? = null,
    @SerializedName("IdCicLecEnc") var idCicLecEnc: String? = null,
    @SerializedName("IdCicLec2Enc") var idCicLec2Enc: String? = null,
    @SerializedName("IdAlumEnc") var idAlumEnc: String? = null,
    @SerializedName("CodAlum") var codAlum: String? = null,
    @SerializedName("CodAlumEnc") var codAlumEnc: String? = null,
    @SerializedName("IdGrdEnc") var idGrdEnc: String? = null,
    @SerializedName("IdSecEnc") var idSecEnc: String? = null,
    @SerializedName("IdCurEnc") var idCurEnc: String? = null,
    @SerializedName("stIdTutor") var stIdTutor: String? = null,
    @SerializedName("stAlumno") var stAlumno: String? = null,
    @SerializedName("stSexo") var stSexo: String? = null
) {
    /**
     * Declared in the body, not the constructor, so the data-class equals, hashCode, toString and
     * copy ignore it, and a copy() starts with a new empty list.
     */
    var comments: ArrayList<CommentTutItem> = ArrayList()
}
