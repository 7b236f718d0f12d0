/*
 * Runnable for LibrarianDetails. Index 0 stores into pendingTask the deviceInfo of an AppHelper
 * built on the root view's context, and every other index dispatches a back press.
 */
package app.library.forms

import app.helper.AppHelper
import pe.telbevio.modules.library.librarian.LibrarianDetails

class LibrarianDetailsTask (private val activity: LibrarianDetails, private val caseIndex: Int) : Runnable {

    override fun run() {
        when(caseIndex){
            0->{
                val appHelper = AppHelper(activity.binding.root.context)
                activity.pendingTask = appHelper.deviceInfo
            }
            1-> activity.onBackPressedDispatcher.onBackPressed()
            else-> activity.onBackPressedDispatcher.onBackPressed()
        }
    }
}
