package app.qr

import android.app.Activity
import app.callback.DispatchRunnable
import java.util.Calendar

/**
 * The QR register's clock (CodeQRActivity, [activity]): each run writes the current time into the
 * screen (DispatchRunnable kind 1) on its UI thread.
 */
class QrTimeUpdater(@JvmField val activity: Any?) : Runnable {
    override fun run() {
        (activity as Activity).runOnUiThread(DispatchRunnable(1, this, Calendar.getInstance()))
    }
}
