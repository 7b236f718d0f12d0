package app.visitor.listeners

import android.app.Activity
import androidx.activity.result.ActivityResultCallback
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection
import pe.telbevio.modules.reception.visitor.VisitingManger
import results.IntentResult
import java.util.Date

/**
 * Reloads the visits history of [manager]: a pull from the top (or a screen that came back with
 * RESULT_OK, FilterFecha with the range to show) starts again at page 1, a pull from the bottom
 * loads the next page.
 */
class RefreshListener(val manager: VisitingManger) : SwipyRefreshLayout.OnRefreshListener,
    ActivityResultCallback<IntentResult> {

    override fun onRefresh(direction: SwipyRefreshLayoutDirection?) {
        val start = manager.startDate ?: return
        val end = manager.endDate ?: return
        if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
            manager.page += 1
        } else {
            manager.page = 1
        }
        manager.controller.loadHistory(manager.page, start, end)
    }

    override fun onActivityResult(result: IntentResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // The range chosen in FilterFecha (its dates as epoch milliseconds).
            result.data?.let {
                manager.startDate = Date(it.getLongExtra("dateStart", 0))
                manager.endDate = Date(it.getLongExtra("dateEnd", 0))
                manager.updateDateRange()
            }
            onRefresh(SwipyRefreshLayoutDirection.TOP)
        }
    }
}
