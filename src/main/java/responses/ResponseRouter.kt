package responses

import app.assistance2.PermissionsItem
import callbacks.ResultCallback
import pe.telbevio.modules.assistance.assistanceFamAvanced.AssistanceFamAdvancedJustify

/**
 * Answer of the "days of this absence type" request on the justification screen (kind 5): the
 * days become the list of switches the family ticks; an error only closes the loading dialog.
 */
class ResponseRouter(@JvmField val target: Any, @JvmField val kind: Int) : ResultCallback {

    override fun onSuccess(result: Any?) {
        val activity = target as AssistanceFamAdvancedJustify
        activity.itemList.clear()
        @Suppress("UNCHECKED_CAST")
        (result as? List<PermissionsItem>)?.let { activity.itemList.addAll(it) }
        activity.renderItems()
        if (activity.loading.isShowing) activity.loading.dismiss()
    }

    override fun onError(error: Throwable) {
        val activity = target as AssistanceFamAdvancedJustify
        if (activity.loading.isShowing) activity.loading.dismiss()
    }
}
