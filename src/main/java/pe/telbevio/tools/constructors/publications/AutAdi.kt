/*
 * Data class of three non-null string IDs and two boolean flags, each mapped by Gson to its
 * PascalCase key and marked @Expose for Gson instances that filter on it.
 */
package pe.telbevio.tools.constructors.publications

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AutAdi (
    @Expose @SerializedName("IdGesAcaAdi")  var idGesAcaAdi: String,
    @Expose @SerializedName("IdGesAca")     var idGesAca: String,
    @Expose @SerializedName("AdjDocFir")    var adjDocFir: Boolean,
    @Expose @SerializedName("ConAut")       var conAut: Boolean,
    @Expose @SerializedName("IdForCar")     var idForCar: String
)
