/*
 * Gives ConstraintTracker its battery value: readState samples the current battery broadcast once,
 * while startTracking listens for the low and okay broadcasts and pushes false or true through
 * updateState until stopTracking unregisters.
 */
package trackers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

/** Tracks whether the battery is not low: charge above 15 %, or an unknown battery state. */
class BatteryTracker(context: Context) : ConstraintTracker<Boolean>(context) {
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                Intent.ACTION_BATTERY_OKAY -> updateState(true)
                Intent.ACTION_BATTERY_LOW -> updateState(false)
            }
        }
    }

    override fun readState(): Boolean {
        // A null receiver only returns the sticky broadcast and registers nothing; when no such
        // broadcast exists, the battery counts as low.
        val status = appContext.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) ?: return false
        val state = status.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
        val level = status.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = status.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        // A level of 15 on a scale of 100 gives 0.15, which is not above the limit, so the result
        // is false; a level of 16 gives true.
        return state == BatteryManager.BATTERY_STATUS_UNKNOWN || level.toFloat() / scale > 0.15f
    }

    override fun startTracking() {
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_BATTERY_OKAY)
        filter.addAction(Intent.ACTION_BATTERY_LOW)
        appContext.registerReceiver(receiver, filter)
    }

    override fun stopTracking() {
        appContext.unregisterReceiver(receiver)
    }
}
