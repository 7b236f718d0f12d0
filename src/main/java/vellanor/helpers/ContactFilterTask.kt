/*
 * Filters the activity's contacts by a query in two steps. Mode 0 posts a mode-1 copy of itself to
 * the UI thread. Mode 1 rebuilds activity.contacts from the items whose initials contain the query
 * and then refreshes the adapter.
 */
package vellanor.helpers

import app.helper.AppHelper
import app.messages.model.ContactMa
import pe.telbevio.modules.messages.vellaNor.VellaNorDirectoryActivity

class ContactFilterTask(
    private val activity: VellaNorDirectoryActivity,
    private val query: String,
    private val mode: Int
) : Runnable {
    override fun run() {
        val query = this.query
        when (mode) {
            // Mode 0 runs off the UI thread and re-posts the filtering onto it.
            0 -> activity.runOnUiThread(ContactFilterTask(activity, query, 1))

            else -> {
                activity.contacts.clear()
                activity.items!!.forEach {
                    val item = it as ContactMa
                    val initials = AppHelper.getInitials(item.des, item.usu)
                    // The match ignores case, and an empty query matches every item.
                    if (initials.contains(query, true)) {
                        activity.contacts.add(item)
                    }
                }
                activity.contactAdapter.notifyDataSetChanged()
            }
        }
    }
}
