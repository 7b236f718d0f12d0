/*
 * Models a procedure record that Gson fills from the JSON keys in each SerializedName, with its
 * steps held in a list of TramiteStep. Flags and HTML-formatted messages are derived from those
 * steps by comparing each step's state with the Spanish strings in the companion object. Every
 * member treats a null step list as empty. lastStep relies on TramiteStep's ordering by steepNum.
 */
package app.model2

import android.util.Log
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Tramite(
    @field:Expose @field:SerializedName("IdExp") var idExp: String?,
    @field:Expose @field:SerializedName("NumExp") var numExp: String?,
    @field:Expose @field:SerializedName("IdTra") var idTra: String?,
    @field:Expose @field:SerializedName("Tra") var tra: String?,
    @field:Expose @field:SerializedName("NomEst") var nomEst: String?,
    @field:Expose @field:SerializedName("TipEnt") var tipEnt: String?,
    @field:Expose @field:SerializedName("TramitesPasos") var steps: ArrayList<TramiteStep>?
) {
    /**
     * Returns true only if some step's state exactly equals stPendingReg, so an empty or null list
     * gives false.
     */
    fun containsPendingReg(): Boolean {
        val steps = steps ?: ArrayList()
        return steps.any { it.est == stPendingReg }
    }

    /**
     * Uses the same exact match as containsPendingReg, but against stateDes.
     */
    fun containsReject(): Boolean {
        val steps = steps ?: ArrayList()
        return steps.any { it.est == stateDes }
    }

    /**
     * Keeps only the first step with a non-empty comExp, because the loop breaks after the first
     * append; returns an empty string when no step has one.
     */
    fun getCom(): String {
        val builder = StringBuilder()
        val steps = steps ?: ArrayList()
        for (step in steps) {
            if (step.comExp.isNullOrEmpty()) continue
            if (builder.toString().isNotEmpty()) builder.append("</br>")
            builder.append(step.comExp)
            break
        }

        return if (builder.toString().isEmpty()) ""
        else "<b>Comentarios:</b> $builder"
    }

    /**
     * Sorts a copy so the steps field keeps its order. Example: a registration step with pasNum 1
     * and another step with pasNum 2 give steepNum values 1 and 3, so this returns 3; with no
     * steps it returns 0.
     */
    val lastStep: Int
        get() {
            val aux = ArrayList<TramiteStep>()
            aux.addAll(this.steps ?: ArrayList())
            aux.sort() //order by steep num ASC
            return if (aux.isNotEmpty()) aux[aux.size - 1].steepNum else 0
        }

    val msgPendingReg: String get() = "*Tiene una observación pendiente, por favor regularizarlo dando click en el estado <b>\"$stPendingReg\"</b>."

    /**
     * Takes com from the first step in stateDes. Without one, or when com is null or empty, the
     * message omits the Observaciones part.
     */
    val obs: String
        get() {
            val steps = steps ?: ArrayList()
            var obs = ""
            for (step in steps) {
                if (step.est == stateDes) {
                    obs = step.com ?: ""
                    break
                }
            }
            return if (obs.isEmpty())
                "*Su expediente ha sido <b style=\"color:red\">$stateDes</b>"
            else "*Su expediente ha sido <b style=\"color:red\">$stateDes</b></br><b>Observaciones:</b> $obs"
        }

    /**
     * Returns false as soon as any step is exactly stPending or stInCourse; an empty list gives
     * true.
     */
    fun isStepsChanged(): Boolean {
        val steps = steps ?: ArrayList()
        for (step in steps) {
            if (step.est == stPending || step.est == stInCourse) return false
        }
        return true
    }

    /**
     * Skips the registration step numbered 1, then returns true on the first other step whose
     * state is not stPending. The state match ignores case and surrounding spaces.
     */
    fun isStepsNoChanged(): Boolean {
        val steps = steps ?: ArrayList()
        var obj: TramiteStep? = null
        for (step in steps) {
            if (step.pasNum != null && step.pasNum!! == 1
                && step.pas?.lowercase() == "Inscripción del Expediente".lowercase()
            ) continue
            if (step.est.orEmpty().lowercase().trim() != stPending.trim().lowercase()) {
                obj = step
                break
            }
        }
        return if (obj == null) false
        else {
            // Logs the matched step's name, the record's nomEst, the step's state and its number
            // (0 when null), all under one tag.
            Log.d("tag", obj.pas ?: "")
            Log.d("tag", nomEst ?: "")
            Log.d("tag", obj.est ?: "")
            Log.d("tag", (obj.pasNum ?: 0).toString())
            true
        }
    }


    /**
     * Most checks match these values exactly, so server strings must agree in case and spacing;
     * only isStepsNoChanged normalizes them.
     */
    companion object {
        const val stInCourse = "En Curso"
        const val stConcluido = "Concluido"
        const val stPending = "Pendiente"
        const val stPendingReg = "Pendiente para Regularizar"
        const val stateComplete = "Completado"
        const val stateDes = "Desaprobado"
        const val stFinished = "Completado - Entregado"
    }
}
