package loaders

import android.content.Context
import app.attendance2.AttendanceRepository
import app.core3.UserPreferences
import callbacks.ListCallback
import callbacks.ResultCallback

/**
 * Loads the school year's special (non-class) dates for the manual attendance screen; the dates
 * are disabled in its date picker.
 */
class DataLoader(@JvmField val context: Context, @JvmField val preferences: UserPreferences) {
    fun load(callback: ResultCallback) {
        AttendanceRepository(context).loadSpecialDates(SpecialDatesCallback(callback))
    }
}

/**
 * The special dates' load reports its list as a list load (ListCallback: TaggedCallback kind 25); the screen's
 * callback gets that list as its result, and the errors as they come.
 */
private class SpecialDatesCallback(private val callback: ResultCallback) : ListCallback, ResultCallback {
    override fun onLoadStarted() {}
    override fun onItemsLoaded(items: ArrayList<*>) = callback.onSuccess(items)
    override fun onPageChanged() {}
    override fun onSuccess(result: Any?) = callback.onSuccess(result)
    override fun onError(message: String) = callback.onError(message)
    override fun onError(error: Throwable) = callback.onError(error)
    override fun onUnauthorized() = callback.onUnauthorized()
}
