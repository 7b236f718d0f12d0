/*
 * Runnable steps for loading the attendance screen, picked by mode and chained across threads:
 * mode 0 loads device info and posts mode 3 to close the loading dialog, while mode 2 posts mode
 * 1, which fills the fragment's views from the newest stored QR registration and the registration
 * count. All state lives on the owner fragment.
 */
package app.callback

import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.helper.AppHelper
import pe.telbevio.R
import pe.telbevio.modules.events.EventsAdmLoadQR

class QrLoadTask(val owner: RegisterAttendanceFragment, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // Load the user info, then dismiss the loading dialog on the UI thread.
                owner.userInfo = AppHelper(owner.parentActivity).getDeviceInfo()
                // If getHostActivity returns null nothing is posted, and the loading dialog is
                // left showing.
                owner.getHostActivity()?.runOnUiThread(QrLoadTask(owner, 3))
            }
            1 -> {
                val db = owner.db
                // No columns are named, so indexes 3 and 5 below follow the events_qr column
                // order; DESC with limit 1 keeps only the newest row.
                val cursor: Cursor = (db.readable as SQLiteDatabase)
                    .query("events_qr", null, null, null, null, null, "date_time DESC", "1")
                if (cursor.moveToFirst()) {
                    owner.binding.tileCardOne.visibility = View.GONE
                    (owner.binding.tileCardTwo as CardView).visibility = View.VISIBLE
                    (owner.binding.tileCardSeven as TextView).text = cursor.getString(3)
                    // For example a column 5 value of 2 gives Hijo 2, while an empty value gives
                    // FAMILIA.
                    var hijoGet ="Hijo "+cursor.getString(5)
                    if (cursor.getString(5).isEmpty()){
                        hijoGet ="FAMILIA"
                    }
                    owner.binding.dashboardTitle.text = hijoGet
                    cursor.close()
                } else {
                    owner.binding.tileCardOne.visibility = View.VISIBLE
                    (owner.binding.tileCardTwo as CardView).visibility = View.GONE
                    cursor.close()
                    // With no stored registrations, open the QR loader once
                    if (owner.firstLoad){
                        owner.firstLoad = false
                        val doCapture = Intent(owner.parentActivity, EventsAdmLoadQR::class.java)
                        owner.requestLauncher.launch(doCapture)
                        owner.requireActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                    }
                }

                val cardsCount = owner.db.queryEvents().use { it.count }
                // A count of 0 gives 0 registros and 3 gives 3 registros; only a count of 1 uses
                // the singular.
                var message = "$cardsCount registros"

                if (cardsCount == 1) {
                    message = "1 registro"
                }

                owner.binding.dashboardSubtitle.text = message
            }
            2 -> {
                owner.getHostActivity()?.runOnUiThread(QrLoadTask(owner, 1))
            }
            else -> {
                // Dismiss the loading dialog if it is still shown.
                val dialog = owner.loading
                if (dialog.isShowing) {
                    owner.loading.dismiss()
                }
            }

        }
    }
}
