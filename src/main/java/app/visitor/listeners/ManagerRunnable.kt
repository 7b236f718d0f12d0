/*
 * Runs work for the manager screen by action code: action 0 reads device info through a new
 * AppHelper, and any other action shows the loading dialog if it is hidden and loads history page
 * 1.
 */
package app.visitor.listeners

import app.helper.AppHelper
import pe.telbevio.modules.reception.visitor.VisitingManger

class ManagerRunnable(val manger: VisitingManger, val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                val helper = AppHelper(manger.applicationContext)
                helper.deviceInfo
            }
            else -> {
                if(!manger.loadingDialog.isShowing)manger.loadingDialog.show()
                // Both dates must be set, or the !! throws.
                manger.controller.loadHistory(
                    1,
                    manger.startDate!!,
                    manger.endDate!!
                )
            }
        }
    }
}
