/*
 * Listener that writes the tit of the SchoolHeader it receives as its first argument into
 * titleView.
 */
package app.citation

import android.widget.LinearLayout
import android.widget.TextView
import listeners.FileChangeListener
import pe.telbevio.modules.http.request.config.SchoolHeader

class TextViewBinder(@JvmField val titleView: TextView, @JvmField val kind: Int) : FileChangeListener {

    /**
     * The layout is not kept. This form always sets kind 3, which takes the null-tolerant else
     * branch.
     */
    constructor(layout: LinearLayout, titleView: TextView) : this(titleView, 3)

    private fun ignoreError(e: Throwable) {}

    override fun onResult(t1: Any?, t2: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 casts to a non-null SchoolHeader, so a null first argument fails here.
                // The other kinds accept null and pass a null title to setText.
                val citation = t1 as SchoolHeader
                val text = t2 as String?
                titleView.setText(citation.tit)
            }
            1 -> {
                val citation = t1 as SchoolHeader?
                val text = t2 as String?
                val title = citation?.tit
                titleView.setText(title)
            }
            else -> {
                val citation = t1 as SchoolHeader?
                val text = t2 as String?
                val title = citation?.tit
                titleView.setText(title)
            }
        }
    }

    override fun onError(e: Throwable) {
    }
}
