package dispatch

import pe.telbevio.tools.constructors.debit.Debit

/** Orders of charge rows (Debit) used when the pharmacy account's list is merged. */
object DebitOrder {

    /** By period: Debit's natural order (year, then month). */
    @JvmField
    val BY_PERIOD: Comparator<Any?> = Comparator { a, b -> (a as Debit).compareTo(b as Debit) }

    /**
     * Largest amount first: of the rows that share a document number, the charge (positive
     * amount) comes before the payments made against it, so the merged row keeps the charge's
     * Cor and Con.
     */
    @JvmField
    val BY_AMOUNT_DESC: Comparator<Any?> = Comparator { a, b -> compareValues((b as Debit).getImp(), (a as Debit).getImp()) }
}
