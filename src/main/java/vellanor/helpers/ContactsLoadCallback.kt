/*
 * Handles the results of two loads on the directory activity, selected by mode. Mode 0 receives
 * contacts: it hides the shimmer, sorts them into items and starts a ContactFilterTask thread with
 * the current search query. Any other mode receives children and rebuilds that list with a fixed
 * entry first. On error a snackbar shows the message, and mode 0 also hides the shimmer.
 */
package vellanor.helpers

import android.widget.RelativeLayout
import com.todkars.shimmer.ShimmerRecyclerView
import app.messages.model.ChildMa
import app.messages.model.ContactMa
import pe.telbevio.modules.messages.vellaNor.VellaNorDirectoryActivity
import callbacks.ResultCallback

class ContactsLoadCallback(
    private val activity: VellaNorDirectoryActivity,
    private val mode: Int
) : ResultCallback {
    override fun onSuccess(result: Any) {
        when (mode) {
            0 -> {
                var list = result as MutableList<ContactMa>
                (activity.binding.recyclerView as ShimmerRecyclerView).hideShimmer()
                // sort() uses ContactMa's natural ordering and sorts the received list in place.
                list.sort()
                activity.items!!.clear()
                activity.items!!.addAll(list)
                // The filter starts on a new thread, which then hands the list work to the UI
                // thread.
                Thread(ContactFilterTask(activity, activity.searchQuery, 0)).start()
            }

            else -> {
                val list = result as List<ChildMa>
                activity.children.clear()
                activity.children.add(ChildMa("", "_TODOS", "Todos", ""))
                activity.children.addAll(list)
                activity.childrenAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onError(message: Throwable) {
        when (mode) {
            0 -> {
                (activity.binding.recyclerView as ShimmerRecyclerView).hideShimmer()
                activity.showSnackbar(activity.binding.root as RelativeLayout, "Error:${message.message}")
            }

            else -> {
                activity.showSnackbar(activity.binding.root as RelativeLayout, "Error:${message.message}")
            }
        }
    }
}
