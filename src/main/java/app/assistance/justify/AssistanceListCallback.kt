/*
 * Receives a loaded list of attendance types and paints the fragment's summary cards, then keeps
 * the calendar in sync on page changes and errors. When the load finishes, every item is appended
 * to the fragment's selectedDays, each item recolors the card for its type, and a single calendar
 * fetch follows. A page change records the newly shown page's date on the fragment before fetching
 * again. An error shows a snackbar and closes the loading dialog if it is open.
 */
package app.assistance.justify

import attendance.AttendanceFragment

import android.graphics.Color
import callbacks.ListCallback
import app.listeners.ResultCallback2
import pe.telbevio.tools.constructors.assistance.TypeAssistance

class AssistanceListCallback(private val registry: AttendanceFragment) : ResultCallback2,
    ListCallback {

    override fun onLoadStarted() {}

    override fun onItemsLoaded(data: ArrayList<*>) {
        // All items are added before any cast, so a list holding a non-TypeAssistance element is
        // still stored in full before the cast below throws ClassCastException.
        registry.selectedDays.addAll(data)
        for (item in data) {
            val assistance = item as TypeAssistance
            // A colorBack that Color.parseColor rejects falls back to the default back color for
            // the item's tipAsi.
            val color: Int = try {
                Color.parseColor(assistance.colorBack)
            } catch (e: Exception) {
                TypeAssistance.getBackColor(assistance.tipAsi)
            }
            // A tipAsi outside these six values leaves every card unchanged; two items of the same
            // type leave the later color on the card.
            when (assistance.tipAsi) {
                "_ASISTENCIA" -> registry.binding.attendanceCard.setCardBackgroundColor(color)
                "_TARDANZA_JUSTIFICADA" -> registry.binding.justifiedLateCard.setCardBackgroundColor(
                    color
                )
                "_TARDANZA_INJUSTIFICADA" -> registry.binding.injustifiedLateCard.setCardBackgroundColor(
                    color
                )
                "_AUSENCIA_JUSTIFICADA" -> registry.binding.justifiedAbsenceCard.setCardBackgroundColor(
                    color
                )
                "_AUSENCIA_INJUSTIFICADA" -> registry.binding.injustifiedAbsenceCard.setCardBackgroundColor(
                    color
                )
                "_PERMISO" -> registry.binding.permisoCard.setCardBackgroundColor(
                    color
                )
            }
        }
        registry.fetchCalendar()
    }

    override fun onPageChanged() {
        registry.selectedDate = registry.binding.calendarView.currentPageDate.time
        registry.fetchCalendar()
    }

    override fun onError(errorMessage: String) {
        registry.showErrorSnackbar(registry.binding.scrollView, errorMessage)
        if (registry.loadingDialog.isShowing) {
            registry.loadingDialog.dismiss()
        }
    }
}
