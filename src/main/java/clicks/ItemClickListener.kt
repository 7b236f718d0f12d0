package clicks

import android.view.View
import pe.telbevio.modules.registerAssistance.qr.CodeQRActivity
import pe.telbevio.modules.reception.visitor.VisitingEdit

/**
 * Tap on an item card, by kind: 20 removes a visitor chip from the visit being edited; 25 picks
 * the temperature written on a keypad card of the scan screen (the card's tag holds it).
 */
class ItemClickListener(@JvmField val kind: Int, @JvmField val owner: Any, @JvmField val item: Any?) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            20 -> {
                val activity = owner as VisitingEdit
                activity.dataVisiting.remove(item)
                activity.renderVisitors()
            }
            else -> {
                val activity = owner as CodeQRActivity
                val card = item as View
                val value = card.tag?.toString()?.toFloatOrNull() ?: 0f
                activity.zoom = value
                activity.valueDispatcher.post(value.toString())
                activity.updateCaptureButton()
            }
        }
    }
}
