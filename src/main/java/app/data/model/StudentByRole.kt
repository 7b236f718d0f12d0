/*
 * Student entry parsed from JSON, ordered by name ignoring surrounding spaces and letter case.
 */
package app.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Locale

data class StudentByRole(
    @Expose
    @SerializedName("IdAlu")
    var idAlu: String,
    @Expose
    @SerializedName("IdAluCicLec")
    var idAluCicLec: String,
    @Expose
    @SerializedName("CodAlu")
    var codAlu: String,
    @Expose
    @SerializedName("Alu")
    var alu: String
) : Comparable<StudentByRole> {
    override fun toString(): String {
        return "StudentByRol(idAlu=$idAlu, idAluCicLec=$idAluCicLec, codAlu=$codAlu, alu=$alu)"
    }

    override fun compareTo(other: StudentByRole): Int {
        // Example: " ana " and "Ana" compare as 0, so sorting treats them as equal; Locale.ROOT
        // keeps lowercasing independent of the device language.
        return this.alu.trim().lowercase(Locale.ROOT)
            .compareTo(other.alu.trim().lowercase(Locale.ROOT))
    }
}
