package loaders

import android.content.Context
import app.attendance2.AttendanceRepository
import app.core3.UserPreferences
import callbacks.ResultCallback

/**
 * Loads the school year's special (non-class) dates for the manual attendance screen; the dates
 * are disabled in its date picker.
 */
class DataLoader(@JvmField val context: Context, @JvmField val preferences: UserPreferences) {
    fun load(callback: ResultCallback) {
        AttendanceRepository(context).loadSpecialDates(callback)
    }
}
