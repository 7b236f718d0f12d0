/*
 * Runnable that either stores the device info in the fragment's helper or loads page 1, depending
 * on kind.
 */
package adapters2

import app.helper.AppHelper

class LoadTask(private val host: DocumentListFragment, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val b = host.binding
                host.helper = AppHelper(b.root.context).deviceInfo
            }
            else -> host.loadPage(1)
        }
    }
}
