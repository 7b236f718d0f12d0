/*
 * Relays Rx results to the AttendanceFragment held in a DelegateHolder's target. itemType 0
 * expects one ExpedienteDetail and calls onItems, while any other value expects a list and calls
 * onListLoaded.
 */
package app.ui.files

import app.base.ExpedienteDetail
import format.DateFormatter
import app.calendar2.DelegateHolder
import observers.BaseObserver

class ResultObserver(
    val provider: DelegateHolder,
    val itemType: Int
) : BaseObserver() {

    // 0 = single item payload, any other value = list payload

    override fun onNext(data: Any) {
        if (itemType == 0) {
            val wrapper = data as ExpedienteDetail
            (provider.target as AttendanceFragment).onItems(wrapper)
        } else {
            val items = data as MutableList<*>
            (provider.target as AttendanceFragment).onListLoaded(items)
        }
    }

    override fun onStart() {
    }

    private fun onDispose() {
    }

    override fun onComplete() {
    }

    /**
     * Both item types log the error and report it through onFailure in the same way.
     */
    override fun onError(e: Throwable) {
        if (itemType == 0) {
            DateFormatter.logError("e", "TAG", e)
            (provider.target as AttendanceFragment).onFailure(e)
        } else {
            DateFormatter.logError("e", "TAG", e)
            (provider.target as AttendanceFragment).onFailure(e)
        }
    }
}
