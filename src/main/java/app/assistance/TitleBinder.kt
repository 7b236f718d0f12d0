/*
 * Casts the untyped listener result to a SchoolHeader and the extra argument to a String, then
 * writes the header's tit field into the target TextView. The kind value only decides how a null
 * header is handled. Errors produce no visible effect.
 */
package app.assistance

import android.widget.TextView
import listeners.FileChangeListener
import pe.telbevio.modules.http.request.config.SchoolHeader

/**
 * Callback that shows the title of the received [SchoolHeader] in [target].
 */
class TitleBinder(
    val target: TextView,
    val kind: Int
) : FileChangeListener {
    override fun onResult(result: Any?, extra: Any?) = bind(result as SchoolHeader?, extra as String?)

    fun bind(schoolData: SchoolHeader?, linkURL: String?) {
        when (kind) {
            0 -> target.text = schoolData!!.tit
            // Kind 1 alone accepts a null header and sets null text; every other kind throws
            // NullPointerException on null.
            1 -> target.text = schoolData?.tit
            2 -> target.text = schoolData!!.tit
            else -> target.text = schoolData!!.tit
        }
    }

    // Errors are ignored.
    override fun onError(e: Throwable?) {
        when (kind) {
            0 -> {}
            1 -> {}
            else -> return
        }
    }

    private fun logFailure(e: Throwable?) {}
    private fun notifyFailure(e: Throwable?) {}
    private fun reportFailure(e: Throwable?) {}
}
