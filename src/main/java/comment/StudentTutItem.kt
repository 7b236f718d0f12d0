package comment

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and keys
 * absent from the JSON stay null.
 */
data class StudentTutItem(
    @SerializedName("IdAlumCicLecEnc") var IdAlumCicLecEnc: String? = null,
    @SerializedName("IdCicLecEnc") var IdCicLecEnc: String? = null,
    @SerializedName("IdCicLec2Enc") var IdCicLec2Enc: String? = null,
    @SerializedName("IdAlumEnc") var IdAlumEnc: String? = null,
    @SerializedName("CodAlum") var CodAlum: String? = null,
    @SerializedName("CodAlumEnc") var CodAlumEnc: String? = null,
    @SerializedName("IdGrdEnc") var IdGrdEnc: String? = null,
    @SerializedName("IdSecEnc") var IdSecEnc: String? = null,
    @SerializedName("IdCurEnc") var IdCurEnc: String? = null,
    @SerializedName("stIdTutor") var stIdTutor: String? = null,
    @SerializedName("stAlumno") var stAlumno: String? = null,
    @SerializedName("stSexo") var stSexo: String? = null
) {
    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore it, and a
     * copy starts with a new empty list.
     */
    var comments: ArrayList<CommentTutItem> = ArrayList()
}
