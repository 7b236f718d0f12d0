package app.dispatch

import android.widget.TextView
import listeners.FileChangeListener

/**
 * Receives a menu module's title load and shows it in titleView: kind 0 shows the subtitle that
 * comes with the header. A failed load leaves the title as it was.
 */
class RatificationAdmission(private val titleView: TextView?, private val kind: Int) : FileChangeListener {
    override fun onResult(result: Any?, extra: Any?) {
        val title = when (kind) {
            0 -> extra?.toString()
            else -> result?.toString()
        }
        if (title != null) titleView?.text = title
    }

    override fun onError(error: Throwable) {
    }
}
