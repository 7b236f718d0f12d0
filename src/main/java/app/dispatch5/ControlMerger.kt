package app.dispatch5

import app.api.dto.ArrivalStatus
import app.api.dto.StudentRecord

/**
 * Asigna a cada alumno el registro de control cuyo código coincide con el suyo.
 */
object ControlMerger : w9.a_2<List<StudentRecord>, List<ArrivalStatus>, List<StudentRecord>> {
    /**
     * Mutates and returns `first`. With duplicate codes the last matching status wins, and
     * students with no match keep their previous control.
     */
    override fun c(first: List<StudentRecord>, second: List<ArrivalStatus>): List<StudentRecord> {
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
