/*
 * Handles three kinds of dashboard click, chosen by the type code given at construction. Type 0
 * opens the HelpMobility screen. Type 1 builds a popup menu from R.menu.popup_menu, tints each
 * title and sends item clicks to DashboardMobilityCallback. Any other value runs DispatchRunnable
 * with code 7 over the activity's students on a new thread.
 */
package app.dashboard.listeners

import android.content.Intent
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import app.callback.DispatchRunnable
import androidx.core.content.ContextCompat
import android.view.MenuInflater
import android.view.Menu
import androidx.appcompat.widget.PopupMenu
import pe.telbevio.R
import pe.telbevio.profile.mobility.dashboard.DashboardMobility
import pe.telbevio.profile.mobility.dashboard.HelpMobility

class DashboardClickListener(private val activity: DashboardMobility, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(type){
            0 -> {
                activity.startActivity(Intent(activity.applicationContext, HelpMobility::class.java))
            }

            // The clicked view is forced non-null here, because the popup needs its context and
            // uses it as the anchor.
            1 -> {
                // Shows the popup menu anchored to the clicked view
                val popup = PopupMenu(v!!.context, v)
                val inflater: MenuInflater = popup.getMenuInflater()
                val menu: Menu = popup.menu
                inflater.inflate(R.menu.popup_menu, menu)

                for (x in 0 until menu.size()) {
                    val item = menu.getItem(x)
                    if (item == null) {
                        throw IndexOutOfBoundsException()
                    }

                    // The span covers every character of the title, so the whole item text takes
                    // the secondary color.
                    val s = SpannableString(item.title.toString())
                    s.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(activity.applicationContext, R.color.secondary)
                        ),
                        0,
                        s.length,
                        0
                    )
                    item.title = s
                }

                // Force the menu icons to be shown
                popup.setForceShowIcon(true)

                // onMenuItemClick ignores the callback's type, so the 1 passed here does not
                // change how menu items are handled.
                popup.setOnMenuItemClickListener(DashboardMobilityCallback(activity, 1))
                popup.show()
            }
            else -> {
                // The thread is started and never kept, so nothing waits for it or stops it.
                val thread = Thread(DispatchRunnable(7, activity.students, activity))
                thread.start()
            }
        }
    }
}
