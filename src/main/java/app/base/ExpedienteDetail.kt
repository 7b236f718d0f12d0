/*
 * Gson model for a single record's detail, with each property mapped from an abbreviated JSON key.
 */
package app.base

import com.google.gson.annotations.SerializedName

/**
 * Every scalar property is nullable, so absent keys leave null. The LisArc list is declared
 * non-null, but Gson can still set it to null when that key is missing.
 */
class ExpedienteDetail(@SerializedName("IdExpAca")
                       var idExpAca: String?,
                       @SerializedName("IdAdm")
                       var idAdm: String?,
                       @SerializedName("IdAluCicLec")
                       var idAluCicLec: String?,
                       @SerializedName("Tit")
                       var tit: String?,
                       @SerializedName("Det")
                       var det: String?,
                       @SerializedName("FecExp")
                       var fecExp: String?,
                       @SerializedName("VisFam")
                       var visFam: Boolean?,
                       @SerializedName("LisArc")
                       var files: List<FileInfo>)
