/*
 * Models one step of a procedure, filled by Gson from its JSON keys. A step named "Inscripción del
 * Expediente" with pasNum 1 is treated as the registration step. That step shows its creation date
 * instead of a state and keeps its raw number. Steps compare by the derived steepNum, which
 * Tramite.lastStep uses when sorting.
 */
package app.model2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TramiteStep(
    @field:Expose @field:SerializedName("IdTraFluAte") var idTraFluAte: String?,
    @field:Expose @field:SerializedName("Pas") var pas: String?,
    @field:Expose @field:SerializedName("PasNum") var pasNum: Int?,
    @field:Expose @field:SerializedName("Est") var est: String?,
    @field:Expose @field:SerializedName("IdExp") var idExp: String?,
    @field:Expose @field:SerializedName("IdExpFlu") var idExpFlu: String?,
    @field:Expose @field:SerializedName("FecCreExp") var fecCreExp: String?,
    @field:Expose @field:SerializedName("IdAdm") var idAdm: String?,
    @field:Expose @field:SerializedName("Adm") var adm: String?,
    @field:Expose @field:SerializedName("Com") var com: String?,
    @field:Expose @field:SerializedName("TieAdj") var tieAdj: Boolean?,
    @field:Expose @field:SerializedName("UltPas") var ultPas: String?,
    @field:Expose @field:SerializedName("FecCre") var fecCre: String?,
    @field:Expose @field:SerializedName("Res") var res: String?,
    @field:Expose @field:SerializedName("ComExp") var comExp: String?,
    @field:Expose @field:SerializedName("ArchivosExpedienteFlujo") var filesFlow: ArrayList<UploadedFile>?
) : Comparable<TramiteStep> {

    /**
     * The name match ignores case. Returns an empty string when the chosen field is null.
     */
    val infoState: String
        get() {
            return if (pasNum == 1 && pas?.lowercase() == "Inscripción del Expediente".lowercase())
                fecCreExp ?: ""
            else est ?: ""
        }

    /**
     * Example: the registration step with pasNum 1 gives 1, while any other step with pasNum 1
     * gives 2 and one with null pasNum gives 1. So a non-registration step can tie with the
     * registration step.
     */
    val steepNum: Int
        get() {
            return if (pasNum == 1 && pas?.lowercase() == "Inscripción del Expediente".lowercase())
                pasNum ?: 0
            else (pasNum ?: 0) + 1
        }

    /**
     * Steps with equal steepNum compare as equal, so their order among themselves is not set by
     * this method.
     */
    override fun compareTo(other: TramiteStep) = steepNum.compareTo(other.steepNum)
}
