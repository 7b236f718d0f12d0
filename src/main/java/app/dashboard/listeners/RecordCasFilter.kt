/*
 * Accepts a record only when its isRecCas flag is set; input that is not an AttendanceRecord
 * throws ClassCastException.
 */
package app.dashboard.listeners

import app.api.dto.AttendanceRecord
import app.predicate.RecordPredicate

object RecordCasFilter : RecordPredicate {
    override fun test(t: Any): Boolean {
        val record: AttendanceRecord = t as AttendanceRecord

        return record.isRecCas
    }
}
