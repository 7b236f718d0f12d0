/*
 * Data class of four non-null string IDs, each exposed to Gson under its PascalCase key; equals
 * and hashCode compare all four.
 */
package pe.telbevio.tools.constructors.publications

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AutRes   (
    @Expose @SerializedName("IdGesAca")  var idGesAca:String,
    @Expose @SerializedName("IdFam")     var idFam:String,
    @Expose @SerializedName("IdAlu")     var idAlu:String,
    @Expose @SerializedName("IdResCon")  var idResCon:String
)
