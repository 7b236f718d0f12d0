package control

/**
 * Presenter of the school pharmacy ("botica") account: it hands the charge list, merged per
 * document by dispatch.CallbackDispatcher, or the load error to the screen that shows them.
 */
class BoticaMobileControl(@JvmField val view: View) {

    /** The screen of the pharmacy account. */
    interface View {
        /** The charge rows (pe.telbevio.tools.constructors.debit.Debit), in period order. */
        fun showDebits(debits: List<Any?>)

        /** The list could not be loaded; tag names the request ("_DEBIT"). */
        fun showError(tag: String, error: Throwable)
    }
}
