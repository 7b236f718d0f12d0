/*
 * Holds Debit entries, sorts them in place by fecVen and checks whether a debit may be paid.
 */
package debit

import android.util.Log
import pe.telbevio.tools.constructors.debit.Debit

data class DebitInfo(var details: ArrayList<Debit>) {

    fun sort() {
        if (details.size > 1) details.sortWith(DebitDateComparator())
    }

    /**
     * When isPay is true, returns false as soon as any entry due earlier than debit is not
     * Cancelado; otherwise returns true.
     */
    fun isPay(isPay: Boolean, debit: Debit): Boolean {
        if (isPay) for (det in details) if (det.fecVen < debit.fecVen && det.est != "Cancelado") {
            Log.d("deuda", det.con + " " + det.fecVen)
            return false
        }
        return true
    }

    class DebitDateComparator : Comparator<Debit> {
        override fun compare(debit: Debit, debit2: Debit): Int = compareValues(debit.fecVen, debit2.fecVen)
    }
}
