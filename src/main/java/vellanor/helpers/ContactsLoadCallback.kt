package vellanor.helpers

import android.widget.RelativeLayout
import com.todkars.shimmer.ShimmerRecyclerView
import app.messages.model.ChildMa
import app.messages.model.ContactMa
import pe.telbevio.modules.messages.vellaNor.VellaNorDirectoryActivity
import results.ResultCallback

class ContactsLoadCallback(
    private val activity: VellaNorDirectoryActivity,
    private val mode: Int
) : ResultCallback {
    override fun onSuccess(result: Any) {
        when (mode) {
            // Mode 0 delivers contacts; any other mode delivers children.
            0 -> {
                var list = result as MutableList<ContactMa>
                (activity.binding.contentList as ShimmerRecyclerView).p0()
                // Sorted in place before copying, so contactsAll keeps the list's natural order.
                list.sort()
                activity.contactsAll.clear()
                activity.contactsAll.addAll(list)
                // Reapplies the current search to the fresh list; mode 0 starts on this new thread
                // and re-posts the filtering to the UI thread.
                Thread(ContactFilterTask(activity, activity.searchQuery, 0)).start()
            }

            else -> {
                val list = result as List<ChildMa>
                activity.children.clear()
                activity.children.add(ChildMa("", "_TODOS", "Todos", ""))
                activity.children.addAll(list)
                activity.adapterChildren.notifyDataSetChanged()
            }
        }
    }

    override fun onError(message: Throwable) {
        when (mode) {
            // Mode 0 makes the same content-list call as on success before reporting the error
            // text.
            0 -> {
                (activity.binding.contentList as ShimmerRecyclerView).p0()
                activity.showSnackbar(activity.binding.rootLayout as RelativeLayout, "Error:${message.message}")
            }

            else -> {
                activity.showSnackbar(activity.binding.rootLayout as RelativeLayout, "Error:${message.message}")
            }
        }
    }
}
