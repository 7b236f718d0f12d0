/*
 * Relays an alarm broadcast's title, description and id to NotificationLocalService; missing
 * strings become empty and a missing id becomes 0.
 */
package pe.telbevio.modules.personalDiary

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.content.ContextCompat

class AlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {

        val notificationIntent = Intent(context, NotificationLocalService::class.java)
        notificationIntent.putExtra("msg_title",intent.getStringExtra("msg_title")?:"")
        notificationIntent.putExtra("msg_desc",intent.getStringExtra("msg_desc")?:"")
        notificationIntent.putExtra("msg_id",intent.getIntExtra("msg_id",0))
        // A foreground start requires the service to call startForeground soon, which
        // NotificationLocalService does on both of its paths.
        ContextCompat.startForegroundService(context,notificationIntent)
        Log.d("APP"," ALARM RECEIVED!!!")
    }
}
