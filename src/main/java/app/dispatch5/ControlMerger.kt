package app.dispatch5

import app.api.dto.ArrivalStatus
import app.api.dto.StudentRecord

/**
 * Asigna a cada alumno el registro de control cuyo código coincide con el suyo.
 */
object ControlMerger : io.reactivex.rxjava3.functions.BiFunction<List<StudentRecord>, List<ArrivalStatus>, List<StudentRecord>> {
    /**
     * Mutates and returns `first`. With duplicate codes the last matching status wins, and
     * students with no match keep their previous control.
     */
    override fun apply(first: List<StudentRecord>, second: List<ArrivalStatus>): List<StudentRecord> {
        for (i in first.indices) {
            for (status in second) {
                if (first[i].codAlu == status.cod) {
                    first[i].control = status
                }
            }
        }
        return first
    }
}
