/*
 * Dispatches a tap to one of the owning fragment's actions according to mode: modes 0 and 1 both
 * open the QR loader, 2 clears stored QR registrations and reloads, 3 opens the registration list,
 * and any other value sends the attendance.
 */
package app.callback

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.view.View
import pe.telbevio.R
import pe.telbevio.modules.events.EventsAdmListRegister
import pe.telbevio.modules.events.EventsAdmLoadQR

class QrClickListener(val owner: RegisterAttendanceFragment, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode){
            0 -> {
               val doCapture = Intent(owner.parentActivity, EventsAdmLoadQR::class.java)
               // Results come back through requestLauncher; only mode 3 uses resultLauncher.
               owner.requestLauncher.launch(doCapture)
               owner.requireActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            }
            1 -> {
                val doCapture = Intent(owner.parentActivity, EventsAdmLoadQR::class.java)
                owner.requestLauncher.launch(doCapture)
                owner.requireActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            }
            2 -> {
                val db = owner.db
                (db.primary as SQLiteDatabase).delete("events_qr",  null, null)
                owner.startBackgroundLoad()
            }
            3 -> {
                val doCapture = Intent(owner.parentActivity, EventsAdmListRegister::class.java)
                owner.resultLauncher.launch(doCapture)
                owner.requireActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            }
            else -> {
                owner.sendAttendance()
            }
        }
    }
}
