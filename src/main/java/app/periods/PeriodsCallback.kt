package app.periods

import app.network.callbacks.ApiRequests
import app.obdevia.ObdeViaFragment
import pe.telbevio.tools.constructors.Period
import views.PeriodListView

/**
 * Periods of the school year for the tutor comments screen (kind 2): they fill the period list,
 * the active one is selected and its comments load.
 */
class PeriodsCallback(@JvmField val fragment: ObdeViaFragment, @JvmField val kind: Int) : PeriodListView {

    override fun onListLoaded(list: ArrayList<*>) {
        fragment.periods.clear()
        for (item in list) fragment.periods.add(item as Period)
        var selected = if (fragment.periods.isEmpty()) -1 else fragment.periods.size - 1
        for (i in fragment.periods.indices) {
            if (fragment.periods[i].isAct) selected = i
        }
        fragment.selectedPeriodIndex = selected
        fragment.updateSelectedPeriod()
    }

    override fun onError(message: String) {
        if (fragment.loading.isShowing) fragment.loading.dismiss()
    }

    override fun onUnauthorized() {
        if (fragment.loading.isShowing) fragment.loading.dismiss()
        ApiRequests.logout(fragment.requireActivity())
    }
}
