/*
 * Takes a SchoolHeader delivered through FileChangeListener and writes its tit value into the
 * given TextView. Every mode sets the same text. Only SETTINGS_FRAGMENT accepts a null header, and
 * the other branches throw on the cast when it is null. Errors reported through onError are
 * ignored.
 */
package app.chat.listeners

import android.widget.TextView
import listeners.FileChangeListener
import pe.telbevio.modules.http.request.config.SchoolHeader

class TitleTextCallback(val view: TextView, val mode: Int) : FileChangeListener {
    /**
     * The untyped result and extra are cast here, so a result that is not a SchoolHeader throws
     * before any mode runs.
     */
    override fun onResult(result: Any?, extra: Any?) = onTitleLoaded(result as SchoolHeader?, extra as String?)

    fun onTitleLoaded(t: SchoolHeader?, u: String?) {
        when (mode) {
            CONFIG_FRAGMENT -> (view as TextView).text = (t as SchoolHeader).tit
            MORE_OPTIONS -> (view as TextView).text = (t as SchoolHeader).tit
            SETTINGS_FRAGMENT -> {
                val schoolHeader = t
                // With a null header, also receives null and the TextView shows empty text instead
                // of throwing.
                schoolHeader?.tit.also { view.text = it }
            }
            PHONE_VALIDATION -> (view as TextView).text = (t as SchoolHeader).tit
            else -> (view as TextView).text = (t as SchoolHeader).tit
        }
    }

    override fun onError(e: Throwable) {
    }

    companion object {
        private const val CONFIG_FRAGMENT = 0
        private const val MORE_OPTIONS = 1
        private const val SETTINGS_FRAGMENT = 2
        private const val PHONE_VALIDATION = 3
    }
}
