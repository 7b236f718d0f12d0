package app.behavior

import android.view.View
import app.network.callbacks.ApiRequests
import com.todkars.shimmer.ShimmerRecyclerView
import pe.telbevio.tools.constructors.Period
import views.PeriodListView

/**
 * Period navigation of the behaviour screen, by kind: 0 steps to the previous period, 1 to the
 * next one (both reload the records); 2 receives the school year's periods, starts on the active
 * one and loads its records.
 */
class PeriodClickListener(@JvmField val fragment: BehaviorFragment, @JvmField val kind: Int) :
    View.OnClickListener, PeriodListView {

    override fun onClick(v: View?) {
        val step = if (kind == 0) -1 else 1
        val index = fragment.currentIndex + step
        if (index < 0 || index >= fragment.periods.size) return
        fragment.currentIndex = index
        fragment.updatePeriodView()
        fragment.loadBehaviors(fragment.perCode)
    }

    override fun onListLoaded(list: ArrayList<*>) {
        fragment.periods.clear()
        for (item in list) {
            fragment.periods.add(item as Period)
        }
        if (fragment.periods.isEmpty()) {
            (fragment.bind.first as ShimmerRecyclerView).hideShimmer()
            return
        }
        var active = fragment.periods.size - 1
        for (i in fragment.periods.indices) {
            if (fragment.periods[i].isAct) active = i
        }
        fragment.currentIndex = active
        fragment.updatePeriodView()
        fragment.loadBehaviors(fragment.perCode)
    }

    override fun onError(message: String) {
        (fragment.bind.first as ShimmerRecyclerView).hideShimmer()
    }

    override fun onUnauthorized() {
        (fragment.bind.first as ShimmerRecyclerView).hideShimmer()
        ApiRequests.logout(fragment.requireActivity())
    }
}
