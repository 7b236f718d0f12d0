/*
 * Dispatches each stream result by `mode` to the view or to the visiting manager. Every branch
 * casts the value, so `mode` must match the ResponseMapper kind feeding the stream, or onNext
 * throws ClassCastException. Errors in modes 3 and 7 go to the manager, and all other modes go to
 * the view.
 */
package app.notes.ui

import io.reactivex.rxjava3.observers.DisposableObserver
import android.util.Log
import android.view.View
import app.visiting.CounterPersonBase
import app.visiting.CounterVisitingBase
import app.visiting.ManageVisitingBase
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout
import com.todkars.shimmer.ShimmerRecyclerView
import app.visiting.ReceptionItem
import pe.telbevio.modules.http.request.extra.DocumentIdType
import app.visiting.TypeReceptionItem

class ModeObserver(val controller: CounterController, val mode: Int) : DisposableObserver<Any>() {
    override fun onNext(o: Any) {
        when (mode) {
            0 -> {
                // `sort()` sorts in place and requires ReceptionItem to be Comparable, so items
                // are shown in their natural order.
                val list = o as ArrayList<ReceptionItem>
                list.sort()
                controller.view.showItems(list)
            }

            1 -> {
                val resultD = o as CounterPersonBase
                controller.view.showSummary(resultD)
            }

            2 -> {
                val resultC = o as CounterVisitingBase
                controller.view.showCourse(resultC)
            }
            // History page result: the dialog is dismissed and swipe-refresh is stopped before
            // entries are merged.
            3 -> {
                val resultH = o as ManageVisitingBase
                val manager = controller.manager
                if (manager.loadingDialog.isShowing) {
                    manager.loadingDialog.dismiss()
                }
                (manager.binding.searchOrRefreshView as SwipyRefreshLayout).setRefreshing(false)
                // The page number comes from the manager, not from the response, so `manager.page`
                // must be set before the request is sent.
                val page = manager.page
                val items = manager.visits
                // The first page replaces the current entries
                if (page == 1) {
                    items.clear()
                }
                (manager.binding.recyclerView as ShimmerRecyclerView).visibility = View.VISIBLE
                // A null list adds nothing. Later pages append, so page 2 with 10 rows on top of
                // 10 shown gives 20.
                items.addAll(resultH.list ?: ArrayList())
                manager.adapter.notifyDataSetChanged()
            }

            4 -> {
                val list = o as ArrayList<DocumentIdType>
                controller.view.showList(list)
            }

            5 -> {
                val list = o as ArrayList<TypeReceptionItem>
                controller.view.showNotes(list)
            }

            6 -> {
                val flag = o as Boolean
                controller.view.setRefreshing2(flag)
            }
            // After a successful action the list restarts at page 1. The reload comes back through
            // mode 3, which clears the old entries. A null startDate or endDate throws here.
            7 -> {
                o as Boolean
                val manager = controller.manager
                if (manager.loadingDialog.isShowing) {
                    manager.loadingDialog.dismiss()
                }
                (manager.binding.searchOrRefreshView as SwipyRefreshLayout).setRefreshing(false)
                manager.page = 1
                manager.controller.loadHistory(1, manager.startDate!!, manager.endDate!!)
            }

            else -> {
                o as Boolean
                controller.view.showMessage("_UPDATE")

            }
        }
    }

    override fun onComplete() {
    }

    /**
     * Modes 3 and 7 act on the manager's screen, so their errors are shown there instead of on the
     * view.
     */
    override fun onError(e: Throwable) {
        when (mode) {
            3, 7 -> {
                Log.e("TAG", e.toString())
                controller.manager.showError(e.message)
            }

            else -> {
                Log.e("TAG", e.toString())
                controller.view.showMessage(e.message)
            }
        }
    }
}
