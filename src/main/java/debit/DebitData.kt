/*
 * Plain data holder bundling a list of Debit entries, the selected one, text fields, a
 * ConfigResponse and an edit flag.
 */
package debit

import pe.telbevio.modules.http.request.config.ConfigResponse
import pe.telbevio.tools.constructors.debit.Debit

data class DebitData(
    var details: ArrayList<Debit>,
    var selected: Debit,
    var info: String,
    var name: String,
    var month: String,
    var tkCashPayment: String,
    var config: ConfigResponse,
    var isEditConcurrence: Boolean
)
